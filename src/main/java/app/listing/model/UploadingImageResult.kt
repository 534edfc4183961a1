/*
 * Reports the outcome of one image upload by position: its URI, a failure flag, the response, and
 * any validation or upload error.
 */
package app.listing.model

import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.lightchat.ChatValidation
import com.melnotix.model.lightchat.Upload

data class UploadingImageResult(
    private val position: Int = -1,
    private val imageUri: String = "",
    private val isFailed: Boolean = false,
    private val response: IrisResponse? = null,
    private val validation: ChatValidation? = null,
    private val uploadError: Upload? = null,
) {

    fun isFailed() = isFailed

    fun getImageUri() = imageUri

    fun getPosition() = position

    fun getValidation(): ChatValidation? {
        return validation
    }

    fun getResponse(): IrisResponse? {
        return response
    }
}
