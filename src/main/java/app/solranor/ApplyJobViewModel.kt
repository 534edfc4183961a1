/*
 * Drives the job application screen, reporting through a single LiveData of ApplyJobActionState:
 * fetchJobInfo loads the view for one listing and submitJobInfo posts the ad's collected fields to
 * the button's URL. Both calls post a loading state first, run the request on the io scheduler and
 * deliver the result on the main thread. Each failure is first recorded with CrashReporter. An
 * invalid token then becomes ErrorTokenForAutoLogout, and any other error becomes a view-data
 * state carrying the parsed error groups and a no-internet flag.
 */
package app.solranor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melnotix.core.utils.CrashReporter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.ApplyJobActionState
import com.melnotix.model.solranor.ApplyJobActionState.ErrorJobInfoViewData
import com.melnotix.model.solranor.ApplyJobActionState.ErrorSubmitJobInfoViewData
import com.melnotix.model.solranor.ApplyJobActionState.ErrorTokenForAutoLogout
import com.melnotix.model.solranor.ApplyJobActionState.Loading
import com.melnotix.model.solranor.ApplyJobActionState.SuccessJobInfoResponse
import com.melnotix.model.solranor.ApplyJobActionState.SuccessSubmitJobInfoResponse
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.job.ApplyJobSubmitResponse
import com.melnotix.model.listing.JobFormData
import com.melnotix.remote.repository.PigeonRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.resources.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth2.BaseViewModel

class ApplyJobViewModel(
    private val pigeonRepository: PigeonRepository,
    application: Application
) : BaseViewModel<ApplyJobActionState>(application) {

    /**
     * Created on the first liveData read. Later calls return the same instance.
     */
    private val stateHolder = lazy {
        // Kotlin's lazy is synchronized by default, so concurrent first reads still share one
        // MutableLiveData.
        MutableLiveData<ApplyJobActionState>()
    }
    override val liveData: MutableLiveData<ApplyJobActionState>
        get() = stateHolder.value

    fun submitJobInfo(button: InsertAdButton) {
        val solraNorHelper = SolraNorStore
        // With no ads collected nothing is posted, not even Loading, and no request is sent.
        if (solraNorHelper.adsData.ads.isNotEmpty()) {
            postResult(Loading(true))
            // Copy the ad's fields into the request template
            solraNorHelper.adsData.ads.map { element ->
                SolraNorStore.templateDefaultRequest[element.key] = element.value
            }
            // This writes into the same SolraNorStore.templateDefaultRequest map that
            // SolraNorFormViewModel fills. Fields from either flow can therefore remain in the
            // other's request.
            val dataSet = GeneralDataSet("new",
                JobFormData(SolraNorStore.templateDefaultRequest)
            )
            // For example, a template holding title X and salary 5, merged with ads holding title
            // A, is sent as title A and salary 5.
            val request = GeneralData(dataSet)
            // Although observeOn comes before subscribeOn, the request still subscribes on io and
            // results come back on the main thread.
            val disposable = pigeonRepository.submitJobApplication(button.url, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: ApplyJobSubmitResponse ->
                    postResult(
                        SuccessSubmitJobInfoResponse(
                            generalData = response, button = button
                        )
                    )
                }, { error: Throwable? ->
                    CrashReporter.recordThrowable(
                        error ?: Throwable("Submit Job Info failed")
                    )
                    // The early return means a token failure posts only the logout state, never
                    // ErrorSubmitJobInfoViewData.
                    if (isInvalidTokenError(error)) {
                        postResult(ErrorTokenForAutoLogout)
                        return@subscribe
                    }
                    // The button is carried in the error state just as it is in the success state.
                    postResult(
                        ErrorSubmitJobInfoViewData(
                            parseErrorGroups(error),
                            button, isNoInternetError(error)
                        )
                    )
                })
            addDisposable(disposable)
        }
    }

    fun fetchJobInfo(adListId: String) {
        // Loading() here uses its default argument, unlike the Loading(true) posted by a submit.
        postResult(Loading())
        val disposable = pigeonRepository.getSolraNorView(adListId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: SolraNorViewResponse ->
                postResult(SuccessJobInfoResponse(jobInfoViewResponse = response))
            }, { error: Throwable? ->
                CrashReporter.recordThrowable(
                    error ?: Throwable("Retrieve Job Info failed")
                )
                // Checked before logging, so an invalid token is recorded with CrashReporter but
                // not logged.
                if (isInvalidTokenError(error)) {
                    postResult(ErrorTokenForAutoLogout)
                    return@subscribe
                }
                // An error without a message is not logged, but the error state is still
                // posted.
                if (error?.message != null) {
                    error.message?.let {
                        Logger.logError(
                            it
                        )
                    }
                }
                // Unlike the submit error, this state carries the raw message, which may be null.
                postResult(
                    ErrorJobInfoViewData(
                        parseErrorGroups(error),
                        error?.message, isNoInternetError(error)
                    )
                )
            })
        addDisposable(disposable)
    }
}
