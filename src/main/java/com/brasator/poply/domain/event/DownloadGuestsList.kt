/*
 * Writes a guest list as a CSV file in the public Documents folder: a header row, then one row per
 * recipient with every field quoted. The File is handed to the callback on both success and error,
 * so on error it may be partly written or may not exist.
 */
package com.brasator.poply.domain.event

import android.os.Environment
import com.melvitra.support.domain.UseCase
import com.brasator.poply.domain.RecipientItem
import java.io.File
import java.io.FileWriter

class DownloadGuestsList : UseCase<DownloadGuestsList.RequestValues, DownloadGuestsList.ResponseValues>() {

    override fun executeUseCase(requestValues: DownloadGuestsList.RequestValues) {
        var filename = requestValues.title + ".csv"
        // "Spring Gala" becomes "Spring_Gala.csv". Slashes and dots are kept, which is why the
        // folder check follows.
        filename = filename.replace(" ", "_")
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val guestListCsv = File(path, filename)

        val result = runCatching {
            // A path that escapes Documents throws here, so nothing is written and onError is
            // called.
            require(isInsideFolder(path, guestListCsv))
            FileWriter(guestListCsv).use { out ->
            out.write("\"first name\",\"last name\",\"email/phone\",\"delivery status\",\"attending status\"\n")
            requestValues.recipients.forEach {
                val qFirstName = quote(it.firstName())
                val qLastName = quote(it.lastName())
                val qPhoneOrEmail = quote(it.phoneOrEmail())
                val qInviteStatusText = quote(it.inviteStatusText())
                // Not passed through quote, because the mapped labels are fixed text without
                // quotes.
                val qInviteStatus = "\"" + getInviteStatusText(it.inviteStatus()) + "\""
                // The column order matches the header row, with delivery text before the mapped
                // attending status.
                out.write(qFirstName + "," + qLastName + "," + qPhoneOrEmail + ','+ qInviteStatusText + ',' +  qInviteStatus + "\n")
            }
            out.close()
            }
        }
        if (result.isSuccess) {
            useCaseCallback.onSuccess(DownloadGuestsList.ResponseValues(guestListCsv))
        } else {
            useCaseCallback.onError(DownloadGuestsList.ResponseValues(guestListCsv))
        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        return file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
    }

    /**
     * One quoted CSV field with embedded quotes doubled. A null value is written as "null", as before.
     */
    private fun quote(value: String?): String = "\"" + value.toString().replace("\"", "\"\"") + "\""

    /**
     * "A" and "P" both map to "Attending". Every other code, including unknown ones, maps to "Not
     * Sent".
     */
    private fun getInviteStatusText(inviteStatus: String): String {
        return when (inviteStatus) {
            "A" -> "Attending"
            "P" -> "Attending"
            "D" -> "Not Attending"
            "S" -> "Not Replied"
            else -> "Not Sent"
        }
    }

    data class RequestValues(val title: String,
                             val recipients: List<RecipientItem>) : UseCase.RequestValues

    data class ResponseValues(var guestListCsv: File) : UseCase.ResponseValues
}
