/*
 * Drives an ad insertion and editing form: it fetches form view definitions from the repository,
 * submits sections and edits, saves drafts, and queues background image uploads through
 * WorkManager. Most calls post Loading first and then a success or error InsertAdActionState to
 * this view model's LiveData. Value options, form completion data and user detail go to the shared
 * SolraNorStore LiveData instead. Each failure path passes the throwable to handleInvalidToken,
 * and every Rx subscription is registered with addDisposable. Upload chains run under two unique
 * work names, so clearUploadWork can cancel them as a whole.
 */
package solranor

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.melnotix.core.utils.CrashReporter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.utils.workers.ImageUploadWorker
import com.melnotix.insertad.utils.workers.SaveAdDraftWorker
import com.melnotix.model.ResourceState
import com.melnotix.model.solranor.AdsDataCommon
import com.melnotix.model.solranor.AdsDataResponse
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.InsertAdActionState
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.common.GeneralEditData
import com.melnotix.model.room.MudahDatabase
import com.melnotix.remote.repository.InsertAdRepository
import com.melnotix.remote.repository.UserRepository
import app.auth2.BaseViewModel
import app.resources.Logger
import observers.ObserveSchedulers
import subscribers.SubscribeSchedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Network calls go through the two repositories; the Application is passed to BaseViewModel and is
 * also used to get the WorkManager and database instances.
 */
class InsertAdViewModel(
    private val insertAdRepository: InsertAdRepository,
    private val userRepository: UserRepository,
    application: Application,
) :
    BaseViewModel<InsertAdActionState>(application) {
    /**
     * Obtained once from the application context, so the upload chains outlive any single screen.
     */
    private val workManager = WorkManager.getInstance(application)
    /**
     * Used only as a tag on the draft-save request, not as a unique work name, so clearUploadWork
     * does not cancel it by this name.
     */
    private val saveDraftWorkName = "saveDraftWorker"
    /**
     * Unique chain name used when isIrisService is true; clearUploadWork cancels work under this
     * name.
     */
    private val uploadImageWorkName = "uploadImageUniqueWork"
    /**
     * Unique chain name used when isIrisService is false, kept apart from the image chain so the
     * two can queue and be cancelled separately.
     */
    private val uploadDocumentWorkName = "uploadDocumentUniqueWork"
    /**
     * Created lazily on first access and then reused, so every read of liveData returns the same
     * instance.
     */
    private val solraNorStateLiveData by lazy {
        MutableLiveData<InsertAdActionState>()
    }

    /**
     * Exposes the single lazy state LiveData as the one BaseViewModel works with.
     */
    override val liveData: MutableLiveData<InsertAdActionState>
        get() = solraNorStateLiveData

    /**
     * Loads the starting form definition: it posts Loading, then SuccessSolraNorResponse with the
     * fetched data or ErrorSolraNorViewData with the throwable's message.
     */
    fun loadInitialSolraNorView(
        context: Context?,
    ) {
        postResult(InsertAdActionState.Loading())
        // Work is subscribed on SubscribeSchedulers and results are delivered on
        // ObserveSchedulers; this same pattern is used by every Rx call below.
        val disposable = insertAdRepository.fetchSolraNorView()
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { data ->
                    postResult(InsertAdActionState.SuccessSolraNorResponse(data))
                },
                { throwable ->
                    CrashReporter.recordThrowable(throwable ?: Throwable("getInitialSolraNorViewData failed"))
                    // A throwable with no message posts an error state with an empty message.
                    throwable?.message.orEmpty().let { error ->
                        handleInvalidToken(context, throwable)
                        Logger.debug(error)
                        postResult(InsertAdActionState.ErrorSolraNorViewData(error))
                    }
                },
            )
        // Registering the disposable ties the request's lifetime to the view model, so a cleared
        // view model stops receiving results.
        addDisposable(disposable)
    }

    /**
     * Same flow as the initial load, but fetches the form already filled for an existing ad
     * identified by adId.
     */
    fun loadEditAdData(
        context: Context?,
        adId: String,
    ) {
        postResult(InsertAdActionState.Loading())
        val disposable = insertAdRepository.fetchSolraNorViewById(adId)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { data ->
                    postResult(InsertAdActionState.SuccessSolraNorResponse(data))
                },
                { throwable ->
                    CrashReporter.recordThrowable(throwable ?: Throwable("getEditAdData failed"))
                    // A throwable with no message posts an error state with an empty message.
                    throwable?.message.orEmpty().let { error ->
                        handleInvalidToken(context, throwable)
                        Logger.debug(error)
                        postResult(InsertAdActionState.ErrorSolraNorViewData(error))
                    }
                },
            )
        addDisposable(disposable)
    }

    /**
     * Same flow again for a form page given by a full URL; on failure the error state also carries
     * the URL so the view knows which page failed.
     */
    fun loadSolraNorView(
        context: Context?,
        url: String,
    ) {
        postResult(InsertAdActionState.Loading())
        val disposable = insertAdRepository.fetchSolraNorViewByUrl(url)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { data ->
                    postResult(InsertAdActionState.SuccessSolraNorResponse(data))
                },
                { throwable ->
                    CrashReporter.recordThrowable(throwable ?: Throwable("getSolraNorViewData failed"))
                    // A throwable with no message posts an error state with an empty message.
                    throwable?.message.orEmpty().let { error ->
                        handleInvalidToken(context, throwable)
                        Logger.debug(error)
                        postResult(InsertAdActionState.ErrorSolraNorViewData(error, url))
                    }
                },
            )
        addDisposable(disposable)
    }

    /**
     * Builds one upload request per photo and chains them in list order, then appends one
     * SaveAdDraftWorker. For example, three photos become upload A, then B, then C, then the draft
     * save, and each step starts only after the one before it succeeds. An empty list enqueues
     * nothing at all.
     */
    fun enqueueUploadWork(
        listOfUploadImage: List<DynamicViewActions.UploadPhoto>,
        pageIndex: Int,
        templateId: String?,
        saveProgressUrl: String?,
        maxWidth: Int,
        maxHeight: Int,
        isIrisService: Boolean,
        tagName: String,
        insertAdAction: Boolean,
    ) {
        // Every request in the chain waits for a connected network before it runs.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Stays null until the first photo starts the unique chain; later photos are appended to
        // it.
        var continuation: WorkContinuation? = null

        // The isIrisService flag picks which unique chain this batch joins, so image and document
        // batches never share a chain.
        val uniqueWorkName = if (isIrisService) {
            uploadImageWorkName
        } else {
            uploadDocumentWorkName
        }

        // One upload request per image, chained in order under a single unique work name
        listOfUploadImage.forEachIndexed { _, uploadPhoto ->
            var imageErrorStringJson = ""
            // WorkManager Data holds only simple values, so any image error object is sent as a
            // JSON string; with no error the worker receives an empty string.
            uploadPhoto.imageError?.let {
                imageErrorStringJson = Gson().toJson(it)
            }

            // Per-photo worker input: page, tag, position, URL, template and progress URL come
            // from the photo itself, while maxWidth and maxHeight are the same for every photo.
            // The multipart part name is image for Iris images and document otherwise.
            val dataValues = mapOf(
                "pageIndex" to uploadPhoto.pageIndex,
                "tagName" to uploadPhoto.tagName,
                "imagePosition" to uploadPhoto.imagePosition,
                "isIrisService" to uploadPhoto.isIrisImage,
                "imageUploadApiUrl" to uploadPhoto.url,
                "partName" to if (uploadPhoto.isIrisImage) "image" else "document",
                "imageUri" to uploadPhoto.imageUri.toString(),
                "templateId" to uploadPhoto.templateId,
                "saveProgressUrl" to uploadPhoto.saveProgressUrl,
                "imageResize" to uploadPhoto.isImageResize,
                "maxWidth" to maxWidth,
                "maxHeight" to maxHeight,
                "errorMessage" to imageErrorStringJson,
            )

            // The spread turns the map into the pairs workDataOf expects; every upload request
            // carries the caller's tagName as its tag.
            val uploadWork = buildImageUploadRequest(
                tag = tagName,
                data = workDataOf(*dataValues.toList().toTypedArray()),
                constraints = constraints,
            )
            // The first photo starts the chain with APPEND_OR_REPLACE, which appends to unfinished
            // work under the same name, or starts fresh if that earlier chain failed or was
            // cancelled. Each later photo is chained after the previous request.
            continuation = when {
                continuation != null -> continuation?.then(uploadWork)
                else -> workManager.beginUniqueWork(
                    uniqueWorkName,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    uploadWork,
                )
            }
        }

        // Skipped for an empty list, so no draft save runs without an upload before it.
        if (listOfUploadImage.isNotEmpty()) {
            // Inputs for the draft-save worker come from the method parameters; a null templateId
            // or saveProgressUrl is sent as an empty string.
            val workInputs = mapOf(
                "pageIndex" to pageIndex,
                "templateId" to (templateId ?: ""),
                "saveProgressUrl" to (saveProgressUrl ?: ""),
                "isIrisService" to isIrisService,
                "tagName" to tagName,
                "insertAdAction" to insertAdAction,
            )
            // Tagged with saveDraftWorkName so it can be found by tag; it shares the upload
            // requests' network constraint.
            val sendResultWork = OneTimeWorkRequestBuilder<SaveAdDraftWorker>()
                .addTag(saveDraftWorkName)
                .setInputData(workDataOf(*workInputs.toList().toTypedArray()))
                .setConstraints(constraints)
                .build()

            // Appended after the last upload, so the draft is saved only once all uploads in the
            // chain succeed. The listener runs when the enqueue operation completes, not when the
            // uploads finish, and the direct executor runs it on the thread that completes it.
            continuation
                ?.then(sendResultWork)
                ?.enqueue()
                ?.result
                ?.addListener(
                    {
                        Logger.debug("imageUpload Started")
                    },
                    { runnable ->
                        runnable.run()
                    },
                )
        }
    }

    /**
     * Builds a single ImageUploadWorker request with the given tag, input data and constraints; it
     * is used once for each photo.
     */
    private fun buildImageUploadRequest(
        tag: String,
        data: Data,
        constraints: Constraints,
    ): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<ImageUploadWorker>()
            .addTag(tag)
            .setInputData(data)
            .setConstraints(constraints)
            .build()
    }

    /**
     * Posts the ads data stored in SolraNorStore as an ad_progress draft to saveProgressUrl. It
     * returns early without a request when the URL is null or blank, or when there is nothing to
     * save.
     */
    fun saveDraft(
        context: Context?,
        saveProgressUrl: String?,
    ) {
        if (saveProgressUrl.isNullOrBlank() ||
            SolraNorStore.adsData.ads.isEmpty()
        ) {
            return
        }

        // Wraps the stored ads map as the attributes of a GeneralDataSet of type ad_progress,
        // inside a GeneralData envelope.
        val data = GeneralDataSet(
            type = "ad_progress",
            attributes = SolraNorStore.adsData.ads as HashMap<String, Any>,
        ).let {
            GeneralData(data = it)
        }
        // Sent as an asynchronous Retrofit call rather than an Rx stream, so it is not registered
        // with addDisposable and posts no state.
        insertAdRepository.postAdData(saveProgressUrl, data).enqueue(object :
            Callback<GeneralData<AdsDataResponse<HashMap<String, Any>>>> {
            override fun onResponse(
                call: Call<GeneralData<AdsDataResponse<HashMap<String, Any>>>>,
                response: Response<GeneralData<AdsDataResponse<HashMap<String, Any>>>>,
            ) {
                // Retrofit calls onResponse for any HTTP status, so this logs both accepted and
                // rejected responses together with the sent data.
                Logger.debug("Save Draft Success, Response -> $response, \nData -> $data")
            }

            // Reached on network or conversion failures; the throwable goes to token handling and
            // the crash reporter only.
            override fun onFailure(
                call: Call<GeneralData<AdsDataResponse<HashMap<String, Any>>>>,
                t: Throwable,
            ) {
                handleInvalidToken(context, t)
                CrashReporter.recordThrowable(t)
            }
        })
    }

    /**
     * Posts Loading(true) and then routes the submit by the button action. A web_observe action,
     * matched ignoring case, goes to submitLanvoMexAd; any other action goes to
     * submitInsertAdData.
     */
    fun submitInsertAdSection(
        context: Context?,
        pageIndex: Int,
        sectionId: String,
        button: InsertAdButton,
        generalData: GeneralData<AdsDataCommon<HashMap<String, Any?>?>>,
    ) {
        postResult(InsertAdActionState.Loading(true))
        when {
            button.action.equals("web_observe", true) -> {
                submitLanvoMexAd(context, button, generalData)
            }

            else -> submitInsertAdData(context, pageIndex, sectionId, button, generalData)
        }
    }

    /**
     * Submits edits to an existing ad at the button's URL and posts SuccessSolraNorSubmission or
     * ErrorSolraNorSubmission for the given page and section.
     */
    fun submitEditAd(
        context: Context?,
        pageIndex: Int,
        sectionId: String,
        button: InsertAdButton,
        generalData: GeneralEditData<AdsDataCommon<HashMap<String, Any?>?>>,
    ) {
        postResult(InsertAdActionState.Loading(true))
        val disposable = insertAdRepository.postAdEditData(button.url, generalData as GeneralEditData<AdsDataCommon<HashMap<String, Any>>>)
            // A saved edit drops the ad page's cached copy, so the ad opened again fetches its edits.
            .doOnNext { MudahDatabase.getInstance(getApplication()).adViewDao().deleteByAdId(generalData.data.id.toString()) }
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { data ->
                    postResult(
                        InsertAdActionState.SuccessSolraNorSubmission(
                            pageIndex,
                            sectionId,
                            button.errorMsg,
                            data,
                        ),
                    )
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    // Failures are reported to the crash reporter; a null throwable is replaced by
                    // a named one so the report is still made.
                    CrashReporter.recordThrowable(throwable ?: Throwable("submitEditAdData failed"))
                    // The error state carries the groups from parseErrorGroups along with the
                    // pressed button, keyed by page index and section id.
                    val errorGroups = parseErrorGroups(throwable)
                    postResult(
                        InsertAdActionState.ErrorSolraNorSubmission(
                            pageIndex,
                            sectionId,
                            errorGroups,
                            button,
                        ),
                    )
                },
            )
        addDisposable(disposable = disposable)
    }

    /**
     * Posts the section with metadata to the button's URL; sectionId from submitInsertAdSection
     * arrives here as tag and is echoed in both result states.
     */
    private fun submitInsertAdData(
        context: Context?,
        pageIndex: Int,
        tag: String,
        submitAction: InsertAdButton,
        data: GeneralData<AdsDataCommon<HashMap<String, Any?>?>>,
    ) {
        // The nullable-valued map is cast to the non-null type the repository method takes.
        val disposable = insertAdRepository.postAdDataWithMetadata(submitAction.url, data as GeneralData<AdsDataCommon<HashMap<String, Any>>>)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { responseData ->
                    postResult(
                        InsertAdActionState.SuccessSolraNorSubmission(
                            pageIndex,
                            tag,
                            submitAction.errorMsg,
                            responseData,
                        ),
                    )
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    CrashReporter.recordThrowable(throwable ?: Throwable("submitSolraNorData failed"))
                    val errorGroups = parseErrorGroups(throwable)
                    postResult(
                        InsertAdActionState.ErrorSolraNorSubmission(
                            pageIndex,
                            tag,
                            errorGroups,
                            submitAction,
                        ),
                    )
                },
            )
        addDisposable(disposable = disposable)
    }

    /**
     * Both outcomes post SuccessErrorLanvoMexSolraNorSubmission, using redirection on success and
     * redirectionIfFail on failure. The response body is ignored, and failures here are not sent
     * to the crash reporter.
     */
    private fun submitLanvoMexAd(
        context: Context?,
        submitAction: InsertAdButton,
        data: GeneralData<AdsDataCommon<HashMap<String, Any?>?>>,
    ) {
        val disposable = insertAdRepository.postAdDataRaw(submitAction.url, data as GeneralData<AdsDataCommon<HashMap<String, Any>>>)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                {
                    postResult(
                        InsertAdActionState.SuccessErrorLanvoMexSolraNorSubmission(
                            submitAction.redirection,
                        ),
                    )
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    postResult(
                        InsertAdActionState.SuccessErrorLanvoMexSolraNorSubmission(
                            submitAction.redirectionIfFail,
                        ),
                    )
                },
            )
        addDisposable(disposable = disposable)
    }

    /**
     * Loads the value options for one field, identified by imageBoxPosition and tagName, and
     * reports Loading, UpdateValueOption or Error on SolraNorStore.dynamicActions.
     */
    fun loadValueOptions(
        context: Context?,
        imageBoxPosition: Int,
        tagName: String,
        url: String,
    ) {
        // postValue is safe from any thread, unlike the direct value assignments below.
        SolraNorStore.dynamicActions.postValue(
            DynamicViewActions.Loading(
                imageBoxPosition,
                tagName,
            ),
        )
        // The results assign LiveData.value directly, which LiveData allows only on the main
        // thread, so this relies on ObserveSchedulers delivering there.
        val disposable = insertAdRepository.fetchValueOptions(url)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { valueOptions ->
                    SolraNorStore.dynamicActions.value =
                        DynamicViewActions.UpdateValueOption(
                            imageBoxPosition,
                            tagName,
                            valueOptionResponse = valueOptions,
                        )
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    CrashReporter.recordThrowable(throwable ?: Throwable("getValueOptions failed"))
                    val errorGroups = parseErrorGroups(throwable)
                    SolraNorStore.dynamicActions.value =
                        DynamicViewActions.Error(
                            imageBoxPosition,
                            tagName,
                            errorGroups,
                        )
                },
            )
        addDisposable(disposable = disposable)
    }

    /**
     * Fetches completion data for a form field and posts it to SolraNorStore.updateFormCompletion
     * without posting any Loading state first.
     */
    fun loadFormCompletion(
        context: Context?,
        imageBoxPosition: Int,
        tagName: String,
        url: String,
        path: List<String>?,
        isSuppressingClassname: Boolean,
    ) {
        val disposable = insertAdRepository.fetchGeneralHashMap(url)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { options ->
                    SolraNorStore.updateFormCompletion.postValue(
                        DynamicViewActions.UpdateFormCompletionData(
                            imageBoxPosition,
                            tagName,
                            path,
                            isSuppressingClassname,
                            options.data,
                        ),
                    )
                    Logger.debug(options.toString())
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    Logger.error(throwable)
                    CrashReporter.recordThrowable(throwable)
                    // A failure posts the same UpdateFormCompletionData with null data, so
                    // observers tell a failure apart only by the missing data.
                    SolraNorStore.updateFormCompletion.postValue(
                        DynamicViewActions.UpdateFormCompletionData(
                            imageBoxPosition,
                            tagName,
                            path,
                            isSuppressingClassname,
                            null,
                        ),
                    )
                },
            )
        addDisposable(disposable = disposable)
    }

    /**
     * Requests the user's details and posts the ResourceState result, or an error ResourceState
     * built from the throwable, to SolraNorStore.resourceState.
     */
    fun loadUserDetail(
        context: Context,
    ) {
        postResult(InsertAdActionState.Loading())
        // The result goes to the shared resourceState, not to this view model's state, so
        // the Loading posted above is not replaced by this method.
        val disposable = userRepository.getUserDetail(context)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { value ->
                    SolraNorStore.resourceState.postValue(value)
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    // The error is reported before it is posted; a null throwable is replaced by a
                    // named one for the report.
                    CrashReporter.recordThrowable(throwable ?: Throwable("getUserDetail failed"))
                    SolraNorStore.resourceState
                        .postValue(ResourceState.error(throwable))
                },
            )
        addDisposable(disposable = disposable)
    }

    /**
     * Cancels both unique upload chains; the draft-save request appended to a chain is cancelled
     * along with it.
     */
    fun clearUploadWork() {
        workManager.cancelUniqueWork(uploadImageWorkName)
        workManager.cancelUniqueWork(uploadDocumentWorkName)
    }

    /**
     * Calls the given URL to delete the saved ad progress and keeps no result. Success is only
     * logged, and no state is posted either way.
     */
    fun deleteAdProgress(
        context: Context?,
        url: String,
    ) {
        val disposable = insertAdRepository.fetchRawResponse(url)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler())
            .subscribe(
                { response ->
                    Logger.debug("delete ad progress Success, Response -> $response")
                },
                { throwable ->
                    handleInvalidToken(context, throwable)
                    // Reports the failure only when the throwable is not null.
                    throwable?.let { CrashReporter.recordThrowable(it) }
                },
            )
        addDisposable(disposable = disposable)
    }
}
