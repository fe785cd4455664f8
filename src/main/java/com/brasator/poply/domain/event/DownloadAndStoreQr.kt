/*
 * Downloads an image from a link, decodes it to a bitmap and saves it as a full-quality JPEG in
 * the public Pictures folder, under a name built from the event title. The download, decode and
 * write steps all run inside runCatching, so any exception thrown there ends in onError. Neither
 * callback carries data.
 */
package com.brasator.poply.domain.event

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.melvitra.support.domain.UseCase
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadAndStoreQr : UseCase<DownloadAndStoreQr.RequestValues, DownloadAndStoreQr.ResponseValues>() {
    override fun executeUseCase(requestValues: DownloadAndStoreQr.RequestValues) {
        val url = URL(requestValues.qrCodeLink)
        val result = runCatching {
            // Download Image from URL
            val connection = url.openConnection() as HttpURLConnection
            val bitmap = try {
                connection.connect()
                // Decode Bitmap
                BufferedInputStream(connection.inputStream).use { BitmapFactory.decodeStream(it) }
            } finally {
                // Placed in finally so the connection is released even when connect or decoding
                // throws.
                connection.disconnect()
            }

            var filename = requestValues.eventTitle + "-QR.jpg"
            // A title of "Summer Party" becomes "Summer-Party-QR.jpg", and an existing file with
            // that name is overwritten.
            filename = filename.replace(" ", "-")

            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(path, filename)
            // Rejects titles whose resolved path leaves Pictures, for example one containing
            // "../". The IllegalArgumentException reaches onError.
            require(isInsideFolder(path, file))
            FileOutputStream(file).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            }
        }
        if (result.isSuccess) {
            useCaseCallback.onSuccess(DownloadAndStoreQr.ResponseValues())
        } else {
            useCaseCallback.onError(DownloadAndStoreQr.ResponseValues())
        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        // The appended separator keeps a sibling such as "Pictures2" from passing the prefix test
        // for "Pictures".
        return file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
    }

    data class RequestValues(val qrCodeLink: String,
                             val eventTitle: String) : UseCase.RequestValues

    class ResponseValues() : UseCase.ResponseValues
}
