/*
 * Wraps the data layer's photo upload as a use case: the request carries the upload entity, and
 * the callback result goes to onSuccess with the returned PhotoItem or to onError with the HTTP
 * status code and error message.
 */
package com.brasator.poply.domain.photo

import com.melvitra.support.domain.UseCase
import com.brasator.poply.application.Poply
import com.brasator.poply.data.source.remote.UploadPhotoEntity
import com.brasator.poply.domain.PhotoItem

class UploadPhoto : UseCase<UploadPhoto.RequestValues, UploadPhoto.ResponseValues>() {

    override fun executeUseCase(requestValues: RequestValues) {
         // A successful call that returns a null response is still reported as an error, so
         // onSuccess always receives a non-null photoItem.
         Poply.get().data().uploadPhoto(requestValues.uploadPhoto) { response, info ->
             if (info.isSuccessful && response!=null)
                 useCaseCallback.onSuccess(ResponseValues(photoItem = response))
             else useCaseCallback.onError(ResponseValues(photoItem = null,
                 errorCode = info.httpStatusCode(), errorMessage = info.errorMessage()) )
         }
    }

    data class RequestValues(val uploadPhoto: UploadPhotoEntity) : UseCase.RequestValues
    data class ResponseValues(val photoItem: PhotoItem? = null,
                              val errorCode: Int? = null,
                              val errorMessage: String? = null
    ): UseCase.ResponseValues
}
