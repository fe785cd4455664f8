/*
 * Asks the app's data layer for the current subscription state and sends the outcome to the use
 * case callback. The request's isSuccessful flag chooses between onSuccess and onError. Both paths
 * receive the same ResponseValues, holding the possibly null item, the HTTP status code and the
 * error message.
 */
package com.brasator.poply.domain.payment

import com.melvitra.support.domain.UseCase
import com.brasator.poply.application.Poply
import com.brasator.poply.domain.SubscriptionStateItem

class GetSubscriptionState : UseCase<GetSubscriptionState.RequestValues, GetSubscriptionState.ResponseValues>() {
    override fun executeUseCase(requestValues: GetSubscriptionState.RequestValues) {
        Poply.get().data().getSubscriptionState { subscriptionStateItem, request ->
            val responseValues = ResponseValues(subscriptionStateItem, request.httpStatusCode(), request.errorMessage())
            if (request.isSuccessful) {
                useCaseCallback.onSuccess(responseValues)
            } else {
                useCaseCallback.onError(responseValues)
            }
        }
    }

    class RequestValues : UseCase.RequestValues

    /**
     * errorCode is filled from the HTTP status code even on success, so it is not a pure error
     * field.
     */
    data class ResponseValues(val subscriptionStateItem: SubscriptionStateItem?,
                              val errorCode: Int,
                              val errorMessage: String?) : UseCase.ResponseValues
}
