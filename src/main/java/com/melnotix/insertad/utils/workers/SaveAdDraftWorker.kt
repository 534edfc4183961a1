/*
 * Merges the image or document ids recorded by the upload workers for one tag into the ad's id
 * list for a template and saves the ad data. Unless insertAdAction is set, it then posts the whole
 * ads map to the save-progress URL as "ad_progress". The worker data is read under the same class
 * lock ImageUploadWorker uses. The UI is told to refresh the tag's photos before the network call.
 */
package com.melnotix.insertad.utils.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.remote.repository.InsertAdRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SaveAdDraftWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val insertAdRepository: InsertAdRepository
) : Worker(context, workerParameters) {

    // Adds the uploaded image ids to the template's list and saves the ads data
    private fun saveImageIds(
        adsImageMap: HashMap<Int, String>,
        imageId: ArrayList<String>,
        adsData: AdsData,
        templateId: String
    ) {
        // Appends ids in the map's iteration order, which HashMap does not tie to image position,
        // and skips any id already in the list. With list [a] and map {0=a, 1=b}, the result is
        // [a, b].
        adsImageMap.entries.forEach { imageUploadMap ->
            if (!imageId.contains(imageUploadMap.value)) {
                imageId.add(imageUploadMap.value)
            }
        }
        // imageId may be the very list held in adsData.ads, so it is both changed in place and
        // reassigned. SolraNorStore.adsData is replaced before saveAdsData writes it.
        adsData.ads[templateId] = imageId
        SolraNorStore.run {
            this.adsData = adsData
            saveAdsData(context)
        }
    }

    override fun doWork(): Result {
        return try {

            val pageIndex = inputData.getInt("pageIndex", -1)
            val templateId = inputData.getString("templateId") ?: ""
            val saveProgressUrl = inputData.getString("saveProgressUrl") ?: ""
            // True selects imageUploadOrderMap; false selects vocImageMap.
            val isIrisService = inputData.getBoolean("isIrisService", true)
            val tagName = inputData.getString("tagName") ?: ""
            val insertAdAction = inputData.getBoolean("insertAdAction", false)

            val adsData = SolraNorStore.loadAdsData(context)
            // Loaded and saved back under the lock of ImageUploadWorker.recordUploadResult, so an
            // upload recorded meanwhile by the other chain is not overwritten.
            synchronized(ImageUploadWorker::class.java) {
            val adsWorkerData = SolraNorStore.loadAdsWorkerData(context)

            // Collect uploaded image ids in 'imageId'
            var imageId = arrayListOf<String>()
            // Existing ids for the template are kept and extended, so repeated runs do not drop
            // earlier uploads. When none exist, a new list is used.
            if (adsData.ads[templateId] != null) {
                imageId = adsData.ads[templateId] as ArrayList<String>
            }
            if(isIrisService) {
                adsWorkerData.imageUploadOrderMap[tagName]?.let { adsImageMap ->
                    saveImageIds(adsImageMap, imageId, adsData, templateId)
                }
            } else {
                adsWorkerData.vocImageMap[tagName]?.let { adsImageMap ->
                    saveImageIds(adsImageMap, imageId, adsData, templateId)
                }
            }

            SolraNorStore.saveAdsWorkerData(context, adsWorkerData)
            }
            val adsAPIData = adsData.ads
            SolraNorStore.dynamicActions.postValue(DynamicViewActions.UpdatePhotoAfterUpload(pageIndex, tagName))
            // With insertAdAction set, the ids are only saved locally. Otherwise a non-2xx
            // response fails the work, although the local save above has already happened.
            if (!insertAdAction) {
                val data = GeneralDataSet("ad_progress", adsAPIData as HashMap<String, Any>)
                val savedQuestion = insertAdRepository.postAdData(saveProgressUrl, GeneralData(data))
                if (!savedQuestion.execute().isSuccessful) return Result.failure()
            }
            Result.success()
        } catch (e: Exception) {
            // Any Exception, including a failed cast of the stored list or of the ads map, ends in
            // failure.
            Result.failure()
        }
    }
}
