/*
 * Helpers for attaching files to multipart uploads: wrapping a plain string as a form field,
 * opening a one-item gallery picker, and turning a content Uri into a named multipart part.
 * buildFilePart first reads the display name and mime type via FileUtils.getFileInfo, then builds
 * the request body in one of two ways chosen by Android version. Below Android Q it uploads from a
 * File, copying the content into the app's files directory if no direct file is found. On Q and
 * later it reads the whole stream into memory.
 */
package ui.forms

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.FileUtils
import picker.OnErrorListener
import gallery2.GalleryConfig
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

object FileAttachmentHelper {
	/**
	 * A null id gives null, so optional form fields can be left out. Otherwise the string becomes
	 * a body with the multipart/form-data type.
	 */
	fun toMediaType(requestId: String?): RequestBody? {
		return if (requestId != null) RequestBody.create(MultipartBody.FORM, requestId) else null
	}

	fun openFilePicker(activity: Activity, mimeType: List<String>) {
		// The picker allows one selection and is started with request code 1001, which result
		// handling must match.
		GalleryConfig
			.setActivity(activity)
			.setImageLimit(1)
			.setMimeTypes(mimeType.toMutableList())
			.setOnErrorListener(ExceptionCallback())
			.startGallery(1001)
	}

	/**
	 * Picker errors are sent to CrashReporter instead of being thrown to the caller.
	 */
	private class ExceptionCallback : OnErrorListener {
		override fun onError(e: Exception) {
			CrashReporter.recordException(e)
		}
	}

	/**
	 * Returns null when file info cannot be parsed as JSON or when no body can be built.
	 */
	fun buildFilePart(context: Context, partName: String, fileUri: Uri): MultipartBody.Part? {
		val fileInfo = try {
			FileUtils.getFileInfo(fileUri, context)
		} catch (e: JSONException) {
			e.printStackTrace()
			return null
		}
		// optString returns an empty string for a missing key rather than throwing. A mime type
		// that okhttp cannot parse gives a body with no content type.
		val fileName = fileInfo.optString("fileName")
		val mime = fileInfo.optString("mime")

		var requestBody: RequestBody? = null
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			var imageFile = FileUtils.getFileFromUri(context, fileUri)
			if (imageFile != null) {
				requestBody = imageFile.asRequestBody(mime.toMediaTypeOrNull())
			} else {
				// The copy must finish before the File is built, because the next line expects the
				// content in filesDir under exactly fileName.
				FileUtils.copyUriToFile(context, fileUri, fileName)
				imageFile = File(context.filesDir, fileName)
				requestBody = imageFile.asRequestBody(mime.toMediaTypeOrNull())
			}
		} else {
			requestBody = try {
				// openInputStream may return null, which leaves requestBody null. `use` closes the
				// stream even if reading fails.
				context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
					val bytes = FileUtils.readBytes(inputStream)
					bytes.toRequestBody(mime.toMediaTypeOrNull(), 0, bytes.size)
				}
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
				null
			}
		}

		return if (requestBody == null) {
			null
		} else {
			MultipartBody.Part.createFormData(partName, fileName, requestBody)
		}
	}
}
