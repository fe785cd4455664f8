/*
 * Contract for uploading a photo, where the resulting PhotoItem arrives through a nullable
 * callback instead of a return value.
 */
package com.brasator.poply.data.source

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback
import com.brasator.poply.data.source.remote.UploadPhotoEntity
import com.brasator.poply.domain.PhotoItem

interface PhotosDataSource {

    fun uploadPhoto(imageToUpload: UploadPhotoEntity, callback: DetailLoadedCallback<PhotoItem>?)
}
