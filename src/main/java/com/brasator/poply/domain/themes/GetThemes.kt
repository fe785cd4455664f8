/*
 * Wraps the data layer's theme lookup by template id as a use case. A single ResponseValues is
 * built from the call info, carrying the status code and error message, and the returned themes
 * are added only when the call succeeds.
 */
package com.brasator.poply.domain.themes

import com.melvitra.support.domain.UseCase
import com.brasator.poply.application.Poply
import com.brasator.poply.domain.ThemeItem

class GetThemes : UseCase<GetThemes.RequestValues, GetThemes.ResponseValues>() {

    override fun executeUseCase(requestValues: RequestValues) {
        Poply.get().data().getThemesByTemplateId(requestValues.eventTypeTemplateId) { themes, info ->

            val responseValues = ResponseValues(themes = arrayListOf(),
                responseCode = info.melvitraStatusCode(), responseMessage = info.errorMessage())

            if (info.isSuccessful) {
                responseValues.themes.clear()
                responseValues.themes.addAll(themes)
                useCaseCallback.onSuccess(responseValues)
            } else useCaseCallback.onError(responseValues)
        }
    }

    data class RequestValues(val eventTypeTemplateId: Int) : UseCase.RequestValues
    data class ResponseValues(val themes: MutableList<ThemeItem>, val responseCode: Int?, val responseMessage: String?) : UseCase.ResponseValues
}
