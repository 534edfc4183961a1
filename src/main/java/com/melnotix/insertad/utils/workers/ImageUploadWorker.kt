/*
 * Runs one upload job in the background. It reads the page, tag, position and service flag from
 * the input data, can shrink the picture first, and sends it as a multipart part to either the
 * image endpoint or the secure-document endpoint. It then hands the outcome to recordUploadResult,
 * which updates per-tag maps keyed by image position, advances the tag's progress counter and
 * notifies the UI while uploads remain. Every path ends in Result.success, so failures are
 * reported through the stored data rather than through WorkManager.
 */
package com.melnotix.insertad.utils.workers

import android.content.Context
import androidx.core.net.toUri
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melnotix.core.utils.FileUtils
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.solranor.SecureDocumentResponse
import com.melnotix.model.solranor.Validation
import com.melnotix.remote.repository.InsertAdRepository
import app.config.AppConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.ui.util.BitmapUtils
import app.resources.Logger
import app.gallery2.ImageSaver
import okhttp3.MultipartBody

/**
 * Uploads one ad image (Iris) or secure document, records the outcome in the worker data of
 * SolraNorStore and deletes the temp file afterwards.
 */
@HiltWorker
class ImageUploadWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val insertAdRepository: InsertAdRepository
) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // A value of -1 marks a missing page index or position. isIrisService defaults to true, so
        // jobs without the flag take the image path.
        val pageIndex = inputData.getInt("pageIndex", -1)
        val tagName = inputData.getString("tagName") ?: "" // used for image upload and uploaded photo
        val imagePosition = inputData.getInt("imagePosition", -1)
        val isIrisService = inputData.getBoolean("isIrisService", true)
        val errorMessage = inputData.getString("errorMessage") ?: ""
        // Starts as an empty Validation, never null, so every failure call below passes a non-null
        // validation, which recordUploadResult treats as an error. Only the success calls omit it
        // and get null.
        var validation = Validation()

        try {

            val uploadImageApiUrl = inputData.getString("imageUploadApiUrl") ?: ""
            val partName = inputData.getString("partName") ?: ""
            var imageUri = inputData.getString("imageUri") ?: ""
            val imageResize = inputData.getBoolean("imageResize", false)
            val maxWidth = inputData.getInt("maxWidth", 0)
            val maxHeight = inputData.getInt("maxHeight", 0)

            // A non-empty errorMessage means the job only reports a failure: nothing is uploaded,
            // the parsed message is stored as the validation and the work ends.
            if (errorMessage.isNotEmpty()) {
                try {
                    validation = Gson().fromJson(errorMessage, Validation::class.java)
                } catch (e: JsonSyntaxException) {
                    // Unparseable JSON keeps the empty Validation, so the entry is still recorded
                    // as an error.
                    Logger.d("Json error -> $e")
                }
                recordUploadResult(
                    pageIndex,
                    tagName,
                    imagePosition,
                    "",
                    if(isIrisService) IrisResponse() else SecureDocumentResponse(),
                    "",
                    isIrisService,
                    validation
                )
                return Result.success()
            }

            // Glide's submit().get() blocks until the bitmap is decoded, which Worker allows
            // because doWork runs off the main thread. The scaled copy is written to a new output
            // URI, and that URI is uploaded instead of the original.
            if (imageResize) {
                val scaledImageUri = ImageSaver.createOutputUri(appContext, "edit_ad_image_cropped")
                val bitmap = Glide.with(appContext).asBitmap().load(imageUri).submit().get()
                val resizedBitmap = BitmapUtils.scaleDownBitmap(bitmap, maxWidth, maxHeight)
                FileUtils.saveBitmap(appContext, resizedBitmap, scaledImageUri)
                imageUri = scaledImageUri.toString()
            }

            // The map carries the multipart part under FileUtils.getFilePartName() and a file name
            // under "fileName". That name is later used to delete the file from the cache
            // directory.
            val map = FileUtils.buildFilePartMap(appContext, partName, imageUri.toUri())
            val photoPart = map[FileUtils.getFilePartName()] as MultipartBody.Part
            val imageFilename = map["fileName"] as String

            if(!isIrisService) {
                val photoUploadEndPointResponse =
                    insertAdRepository.uploadSecureDocument(uploadImageApiUrl, photoPart).execute()

                if(photoUploadEndPointResponse.isSuccessful) {
                    // A successful response whose body or document id is null records nothing, so
                    // neither the progress count nor the response maps change for this position.
                    photoUploadEndPointResponse.body()?.let { upload ->
                        upload.secureDocumentData?.id?.let { imageId ->
                            recordUploadResult(
                                pageIndex,
                                tagName,
                                imagePosition,
                                imageFilename,
                                upload,
                                imageId,
                                isIrisService
                            )
                        }
                    }
                } else {
                    // An HTTP failure is stored with an empty response and the empty validation.
                    // No file name is passed, so the file is not deleted.
                    Logger.d("upload failed response -> $photoUploadEndPointResponse")
                    recordUploadResult(
                        pageIndex,
                        tagName,
                        imagePosition,
                        "",
                        if (isIrisService) IrisResponse() else SecureDocumentResponse(),
                        "",
                        isIrisService,
                        validation
                    )
                }
            } else {
                // AppConfig.imageUploadApiUrl is set to the Iris URL before each image request.
                AppConfig.apply { imageUploadApiUrl = uploadImageApiUrl }
                val photoUploadEndPointResponse =
                    insertAdRepository.uploadImage(uploadImageApiUrl, photoPart).execute()

                if (photoUploadEndPointResponse.isSuccessful) {
                    // Same rule as the document branch, keyed on imageId.
                    photoUploadEndPointResponse.body()?.let { upload ->
                        upload.imageId?.let { imageId ->
                            recordUploadResult(
                                pageIndex,
                                tagName,
                                imagePosition,
                                imageFilename,
                                upload,
                                imageId,
                                isIrisService
                            )
                        }
                    }
                } else {
                    Logger.d("upload failed response -> $photoUploadEndPointResponse")
                    recordUploadResult(
                        pageIndex,
                        tagName,
                        imagePosition,
                        "",
                        if (isIrisService) IrisResponse() else SecureDocumentResponse(),
                        "",
                        isIrisService,
                        validation
                    )
                }
            }

        } catch (e: Throwable) {
            // Any Throwable, whether from decoding, I/O, a cast or the network, is logged and
            // recorded as a failure. The worker still returns success, so WorkManager does not
            // retry it.
            Logger.e(e)
            recordUploadResult(
                pageIndex,
                tagName,
                imagePosition,
                "",
                if(isIrisService) IrisResponse() else SecureDocumentResponse(),
                "",
                isIrisService,
                validation
            )
        }
        return Result.success()
    }

    private fun recordUploadResult(
        pageIndex: Int,
        tagName: String,
        imagePosition: Int,
        imageFilename: String,
        imageUploadResponse: Any?,
        imageId: String,
        isIrisService: Boolean,
        validation: Validation? = null
    ) {

        // Locks on the class object so workers in this process, including SaveAdDraftWorker which
        // takes the same lock, do not interleave their load-modify-save of the shared worker data
        // and lose each other's updates.
        synchronized(ImageUploadWorker::class.java) {
        val adsData = SolraNorStore.loadAdsWorkerData(appContext)

        // Store upload image response in 'imageId'
        validation?.also { _ ->
            // Upload image/document error
        } ?: run {
            // Capture sequences of images uploaded
            if(isIrisService) {
                // Reached only when validation is null, that is, on a successful upload. The first
                // id stored for a position wins: if tag "photos" already maps position 2 to "a1",
                // a later "b7" for position 2 is ignored.
                var adsImageMap = adsData.imageUploadOrderMap[tagName]
                if (adsImageMap.isNullOrEmpty()) {
                    adsImageMap = hashMapOf()
                }
                if (!adsImageMap.containsKey(imagePosition)) {
                    adsImageMap[imagePosition] = imageId
                }
                adsData.imageUploadOrderMap[tagName] = adsImageMap
            } else {
                // Secure documents go to vocImageMap with the same first-wins rule.
                var adsVocImageMap : HashMap<Int, String>? = adsData.vocImageMap[tagName]
                if (adsVocImageMap.isNullOrEmpty()) {
                    adsVocImageMap = hashMapOf()
                }
                if (!adsVocImageMap.containsKey(imagePosition)) {
                    adsVocImageMap[imagePosition] = imageId
                }
                adsData.vocImageMap[tagName] = adsVocImageMap
            }
        }

        // uploadProgressMap holds (uploadSize, count) per tag and is only advanced when an entry
        // already exists. Every call, success or failure, adds one to count, so (3, 1) becomes (3,
        // 2).
        var uploadCount = adsData.uploadProgressMap[tagName]
        uploadCount?.let {
            uploadCount = uploadCount?.copy(second = (uploadCount!!.second + 1))
            uploadCount?.let {
                adsData.uploadProgressMap[tagName] = uploadCount!!
            }
        }

        // The response and its validation are stored per position, again keeping the first entry.
        // The cast expects an IrisResponse when isIrisService is true and a SecureDocumentResponse
        // otherwise.
        if(isIrisService) {
            var uploadImageResponse = adsData.uploadImageResponseMap[tagName]
            if (uploadImageResponse.isNullOrEmpty()) {
                uploadImageResponse = hashMapOf()
            }
            if (!uploadImageResponse.containsKey(imagePosition)) {
                uploadImageResponse[imagePosition] =
                    Pair(validation, imageUploadResponse as IrisResponse)
            }
            adsData.uploadImageResponseMap[tagName] = uploadImageResponse
        } else {
            var uploadImageResponse = adsData.uploadDocumentResponseMap[tagName]
            if (uploadImageResponse.isNullOrEmpty()) {
                uploadImageResponse = hashMapOf()
            }
            if (!uploadImageResponse.containsKey(imagePosition)) {
                uploadImageResponse[imagePosition] =
                    Pair(validation, imageUploadResponse as SecureDocumentResponse)
            }
            adsData.uploadDocumentResponseMap[tagName] = uploadImageResponse
        }

        // Persisted while the lock is still held, before the UI action is posted.
        SolraNorStore.saveAdsWorkerData(appContext, adsData)

        uploadCount?.let {
            val countSize = uploadCount?.second ?: 0
            val uploadSize = uploadCount?.first ?: 0
            // Posts only while uploads remain after this one. With (3, 2) the action is posted;
            // with (3, 3) it is not. Nothing is posted when the tag has no progress entry.
            if (countSize < uploadSize) {
                SolraNorStore.dynamicActions.postValue(DynamicViewActions.UpdatePhotoAfterUpload(pageIndex, tagName))
            }
        }

        // Delete file after upload
        if (imageFilename.isNotEmpty()) {
            // Only successful calls pass a file name, so files from failed uploads stay in the
            // cache directory.
            FileUtils.deleteFile(appContext.cacheDir, imageFilename)
        }
        }
    }
}
