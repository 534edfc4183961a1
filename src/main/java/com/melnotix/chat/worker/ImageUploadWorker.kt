/*
 * Background WorkManager job that uploads one image. It loads the image from the input URI with
 * Glide, scales it down to the given bounds, saves that copy to a cropped-output URI and sends it
 * as a multipart part through LightChatRepository. Outcomes are passed to reportResult, which
 * pushes them into the shared UploadQueue; that queue collects results by position and holds an
 * upload counter. The work runs synchronously on the worker thread, so the Glide get() and the
 * Retrofit execute() calls block until they finish. On success the output data carries the queue's
 * serialized uploads and the position.
 */
package com.melnotix.chat.worker

import android.content.Context
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ui.util.scaleDownBitmap
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melnotix.core.utils.FileUtils
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.lightchat.ChatValidation
import com.melnotix.model.lightchat.Upload
import com.melnotix.remote.repository.LightChatRepository
import app.config.AppConfig
import app.gallery2.ImageSaver
import app.listing.model.UploadingImageResult
import app.resources.Logger
import okhttp3.MultipartBody
import retrofit2.Response
import app.htmltext.UploadQueue

class ImageUploadWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val lightChatRepository: LightChatRepository
) : Worker(context, workerParameters) {

    private var lastUri = ""


    /**
     * Records one image's outcome in UploadQueue along with the batch size and edit flag, then
     * sets uploadCount to this position. A non-empty fileName names a file in cacheDir to delete.
     * Failure paths pass an empty string, so nothing is deleted there.
     */
    private fun reportResult(
        position: Int,
        imageUri: String,
        isFailed: Boolean,
        irisResponse: IrisResponse,
        validationError: ChatValidation?,
        uploadError: Upload?,
        fileName: String,
        numberOfImages: Int,
        isEdit: Boolean
    ) {
        UploadQueue.apply {
            addResponse(
                UploadingImageResult(
                    position = position,
                    imageUri = imageUri,
                    isFailed = isFailed,
                    response = irisResponse,
                    validation = validationError,
                    uploadError = uploadError
                ),
                numberOfImages,
                isEdit
            )
            uploadCount.value = position
        }
        if (fileName.isNotEmpty()) {
            val filesDir = context.cacheDir
            FileUtils.deleteFile(filesDir, fileName)
        }
    }

    override fun doWork(): Result {
        // This is -1 when the caller gave no position, and that value is still reported and used
        // as progress.
        val position: Int = inputData.getInt("imagePosition", -1)
        val errorMessage: String = inputData.getString("errorMessage") ?: ""

        var validationError: ChatValidation? = null
        var uploadError: Upload? = null
        var imageUrl = ""
        var maxWidth = 0
        var maxHeight = 0
        var headerText: String? = ""
        val numberOfImages: Int = inputData.getInt("numberofimages", 0)
        var imageUri: String = inputData.getString("imageUri") ?: ""
        val isEdit = inputData.getBoolean("isEdit", false)

        return try {
            imageUrl =
                inputData.getString("imageUploadApiUrl") ?: ""
            maxWidth = inputData.getInt("maxWidth", 0)
            maxHeight = inputData.getInt("maxHeight", 0)
            headerText = inputData.getString("headertext")
            // The error payload is parsed as both a validation and an upload error
            if (errorMessage.isNotEmpty()) {
                // A payload that is not valid JSON for one type leaves that error null instead of
                // failing the work. The two parses run independently of each other.
                validationError = try {
                    Gson().fromJson(
                        errorMessage,
                        ChatValidation::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    Logger.d("Json error -> $e")
                    null
                }
                uploadError = try {
                    Gson().fromJson(
                        errorMessage,
                        Upload::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    Logger.d("Json error -> $e")
                    null
                }
            }
            val croppedUri = ImageSaver.createOutputUri(context, "edit_ad_image_cropped")

            // Blocks the worker thread until Glide decodes the source. A load error is thrown from
            // get() and lands in the outer catch.
            val sourceBitmap = Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .submit()
                .get()
            val scaledBitmap = sourceBitmap.scaleDownBitmap(maxWidth, maxHeight)
            FileUtils.saveBitmap(
                context,
                scaledBitmap,
                croppedUri
            )
            // From here on, the reported URI is the scaled copy. If an exception happens before
            // this line, the catch reports the original input URI.
            imageUri = croppedUri.toString()
            val uri = imageUri.toUri()
            val fileMap =
                FileUtils.buildFilePartMap(context, "image", uri)
            val imagePart = fileMap[FileUtils.getFilePartName()] as MultipartBody.Part
            val tempFile = fileMap["fileName"] as String
            // Stored globally, so code that reads AppConfig sees the URL of the latest upload.
            AppConfig.uploadUrl = imageUrl
            // With no header text, no request is sent and response stays null, so nothing is
            // reported for this image.
            val response: Response<IrisResponse>? = headerText?.let {
                lightChatRepository.uploadImage(
                    imageUrl,
                    it,
                    image = imagePart
                ).execute()
            }

            if (response != null) {
                if (response.isSuccessful) {
                    val irisResponse = response.body()
                    if (irisResponse != null) {
                        // A successful call with a null body reports nothing. Otherwise the temp
                        // file named in the part map is deleted after reporting.
                        reportResult(
                            position,
                            imageUri,
                            false,
                            irisResponse,
                            validationError,
                            uploadError,
                            tempFile,
                            numberOfImages,
                            isEdit
                        )
                    }
                } else {
                    Logger.d("upload failed response -> $response")
                    val irisResponse = IrisResponse()
                    reportResult(
                        position,
                        imageUri,
                        true,
                        irisResponse,
                        validationError,
                        uploadError,
                        "",
                        numberOfImages,
                        isEdit
                    )
                    Result.failure()
                }


            }

            // Serializes the whole UploadQueue.uploads list, not only this image's result.
            val outputData = Data.Builder()
                .putString(
                    "datasuccess",
                    Gson().toJson(UploadQueue.uploads)
                )
                .putInt("progress", position)
                .build()
            Result.success(outputData)
        } catch (e: Throwable) {
            // Any throwable, including decode, file and network errors, is reported as a failed
            // result with no temp-file cleanup.
            Logger.f(e)
            val irisResponse = IrisResponse()
            reportResult(
                position,
                imageUri,
                true,
                irisResponse,
                validationError,
                uploadError,
                "",
                numberOfImages,
                isEdit
            )
            Result.failure()
        }
    }

}
