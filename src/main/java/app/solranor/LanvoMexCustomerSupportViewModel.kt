/*
 * Loads and submits a customer support form for an ad, publishing each outcome as a
 * LanvoMexCustomerSupportState. retrieveCustomerSupport fetches view data for a path from
 * LanvoMexRepository. submitCustomerSupport merges the ad fields held in the shared SolraNorStore
 * into its templateDefaultRequest map, sends an analytics event, and posts that map to the
 * button's URL through PigeonRepository. Both requests post Loading first, record every failure
 * with CrashReporter, and turn an invalid-token error into ErrorTokenForAutoLogout instead of a
 * view error.
 */
package app.solranor

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.auth2.BaseViewModel
import app.resources.Logger
import com.melnotix.core.utils.CrashReporter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.LanvoMexCustomerSupportState
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.listing.JobFormData
import com.melnotix.remote.repository.PigeonRepository
import com.melnotix.remote.repository.LanvoMexRepository
import observers.ObserveSchedulers
import subscribers.SubscribeSchedulers

class LanvoMexCustomerSupportViewModel(
    private val lanvoMexRepository: LanvoMexRepository,
    private val pigeonRepository: PigeonRepository,
    application: Application
) : BaseViewModel<LanvoMexCustomerSupportState>(application) {

    /**
     * The factory object runs once, on the first read, so every observer of liveData shares one
     * instance.
     */
    private val stateLiveData: MutableLiveData<LanvoMexCustomerSupportState> by lazy(
        initializer = CustomerSupportStateLiveDataFactory
    )

    override val liveData: MutableLiveData<LanvoMexCustomerSupportState>
        get() = stateLiveData

    /**
     * path may be null and is passed to the repository unchanged.
     */
    fun retrieveCustomerSupport(path: String?) {
        postResult(LanvoMexCustomerSupportState.Loading())
        lanvoMexRepository.getLanvoMexSolraNorView(path)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler()).run {
                val disposable = subscribe(
                    { result ->
                        postResult(LanvoMexCustomerSupportState.SuccessCustomerSupportResponse(result))
                    }, { error ->
                        CrashReporter.recordThrowable(
                            error ?: Throwable("Retrieve Safe Deal Customer Support failed")
                        )
                        // The early return skips the view error state, so an invalid token yields
                        // only the auto-logout state, while the crash report above is still
                        // recorded.
                        if (isInvalidTokenError(error)) {
                            postResult(LanvoMexCustomerSupportState.ErrorTokenForAutoLogout)
                            return@subscribe
                        }
                        // When the error has no message, the error state carries an empty message.
                        val message = error?.message
                        message?.let { Logger.logMessage(it) }
                        // The isNoInternetError flag lets the observer tell a connectivity failure
                        // apart from other errors.
                        postResult(
                            LanvoMexCustomerSupportState.ErrorCustomerSupportViewData(
                                parseErrorGroups(error),
                                message.orEmpty(),
                                isNoInternetError(error)
                            )
                        )
                    })
                addDisposable(disposable)
            }
    }

    /**
     * phone and lanvoMexAdDescription feed only the analytics event; the submitted payload is
     * built from SolraNorStore alone.
     */
    @SuppressLint("VisibleForTests")
    fun submitCustomerSupport(
        button: InsertAdButton,
        phone: String? = null,
        lanvoMexAdDescription: String? = null
    ) {
        // With no ad fields in the store the method returns at once, posting neither Loading nor
        // any result, so observers see no change.
        if (SolraNorStore.adsData.ads.isNotEmpty()) {
            // Loading is posted with true here, unlike the no-argument Loading() used when
            // retrieving.
            postResult(LanvoMexCustomerSupportState.Loading(true))
            // Matching keys in templateDefaultRequest are overwritten; keys not in the ad data keep their
            // earlier values.
            val preFilledDataMap = SolraNorStore.adsData.ads
            // Copy the pre-filled ad fields into the request payload
            preFilledDataMap.forEach { (key, value) ->
                SolraNorStore.templateDefaultRequest[key] = value
            }
            // Analytics is sent before the request, so it is recorded even when the submission
            // later fails.
            analyticsContactSupportLanvoMex(phone, lanvoMexAdDescription)
            // The payload carries the whole templateDefaultRequest, including values set before this call.
            val payLoad = GeneralData(
                data = GeneralDataSet(
                    type = "new",
                    attributes = JobFormData(SolraNorStore.templateDefaultRequest as HashMap<String, Any>)
                )
            )
            // The request goes to the clicked button's URL. The same button is returned in both
            // the success and error states, so the observer knows which action finished.
            pigeonRepository.submitCustomerSupport(button.url, payLoad)
                .observeOn(ObserveSchedulers.scheduler())
                .subscribeOn(SubscribeSchedulers.scheduler()).run {
                    val disposable = subscribe(
                        { result ->
                            postResult(
                                LanvoMexCustomerSupportState
                                    .SuccessSubmitContactSupportResponse(result, button)
                            )
                        }, { error ->
                            CrashReporter.recordThrowable(
                                error ?: Throwable("Submit Safe Deal Customer Support failed")
                            )
                            // As in retrieval, an invalid token ends with only the auto-logout
                            // state and no submit error.
                            if (isInvalidTokenError(error)) {
                                postResult(LanvoMexCustomerSupportState.ErrorTokenForAutoLogout)
                                return@subscribe
                            }
                            postResult(
                                LanvoMexCustomerSupportState.ErrorSubmitContactSupportViewData(
                                    parseErrorGroups(error),
                                    button,
                                    isNoInternetError(error)
                                )
                            )
                        }
                    )
                    addDisposable(disposable)
                }
        }
    }

    private fun analyticsContactSupportLanvoMex(
        phone: String?,
        lanvoMexAdDescription: String?
    ) {
        // Nothing is tracked when phone is null, even if a description was given.
        phone?.let {
            // With phone "P", type "others" and description "D", this gives "LanvoMex - Submit | P
            // | others - D". With type "car" it gives "LanvoMex - Submit | P | car". A missing
            // type appears as "null".
            var lanvoMexName = "LanvoMex - Submit | " + phone + " |"
            val adType = SolraNorStore.adsData.ads["type"]
            if (adType == "others") {
                val moreInfo = SolraNorStore.adsData.ads["description"]
                lanvoMexName = "${lanvoMexName} $adType - $moreInfo"
            } else {
                lanvoMexName = "$lanvoMexName $adType"
            }
            // A new AnalyticsTracker is created for each event, with the application as its
            // context.
            AnalyticsTracker().trackLanvoMexSupport(
                getApplication(),
                lanvoMexName,
                lanvoMexAdDescription
            )
        }
    }

    /**
     * Each invoke returns a new empty MutableLiveData, and the lazy delegate above calls it only
     * once.
     */
    private object CustomerSupportStateLiveDataFactory :
        () -> MutableLiveData<LanvoMexCustomerSupportState> {
        override fun invoke(): MutableLiveData<LanvoMexCustomerSupportState> {
            return MutableLiveData()
        }

    }
}
