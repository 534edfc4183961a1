package app.listing.model

import android.net.Uri
import com.melnotix.model.lightchat.ChatValidation
import com.melnotix.model.lightchat.Upload

/**
 * Only url, imageUri, imagePosition and the two error fields have getters; the two flags still
 * count in equals, hashCode and copy.
 */
data class UploadChatPhoto(
    private val isImageResize: Boolean,
    private val imagePosition: Int,
    private val isIrisImage: Boolean,
    private val url: String,
    private val imageUri: Uri?,
    private val imageError: ChatValidation?,
    private val uploadError: Upload?,
) {
    fun getImageError(): ChatValidation? {
        return imageError
    }

    fun getUploadError(): Upload? {
        return uploadError
    }

    fun getImageUri(): Uri? {
        return imageUri
    }

    fun getUrl(): String {
        return url
    }

    fun getImagePosition(): Int {
        return imagePosition
    }
}
