package app.gallery2

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content URIs for the app's own files, served by the app's FileProvider
 * (com.melnotix.imagecropper.CropFileProvider) under the authority "<package>.provider".
 */
object FileUriProvider {

    fun getUriForFile(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }
}
