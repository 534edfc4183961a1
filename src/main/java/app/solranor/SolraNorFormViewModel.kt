/*
 * Loads and submits the SolraNor form, reporting every step through one LiveData of
 * FormSubmissionActionState. fetchSolraNorView loads a view from a given URL and fetchJobInfo
 * loads the default view; both post the same SuccessResponse, so an observer cannot tell them
 * apart by state. submitNewAd merges the ad's fields from SolraNorStore into the shared request
 * template and sends it to the button's URL, tagging both outcomes with the caller's id. Requests
 * subscribe on io and deliver on the main thread, and each failure is recorded with CrashReporter
 * before any other handling.
 */
package app.solranor

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.melnotix.core.utils.CrashReporter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.FormSubmissionActionState
import com.melnotix.model.solranor.FormSubmissionActionState.ErrorSubmitViewData
import com.melnotix.model.solranor.FormSubmissionActionState.ErrorTokenForAutoLogout
import com.melnotix.model.solranor.FormSubmissionActionState.ErrorViewData
import com.melnotix.model.solranor.FormSubmissionActionState.SuccessResponse
import com.melnotix.model.solranor.FormSubmissionActionState.SuccessSubmitResponse
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.job.ApplyJobSubmitResponse
import com.melnotix.model.listing.JobFormData
import com.melnotix.remote.repository.SolraNorRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.resources.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth2.BaseViewModel

class SolraNorFormViewModel(
    private val eyrieRepository: SolraNorRepository,
    application: Application
) : BaseViewModel<FormSubmissionActionState>(application) {

    /**
     * Created on the first liveData read. Every later call returns the same instance.
     */
    private val stateHolder = lazy {
        MutableLiveData<FormSubmissionActionState>()
    }
    override val liveData: MutableLiveData<FormSubmissionActionState>
        get() = stateHolder.value

    /**
     * context may be null; it is only passed on to handleInvalidToken on failure.
     */
    fun fetchSolraNorView(context: Context?, urlApi: String) {
        postResult(FormSubmissionActionState.Loading())
        val disposable = eyrieRepository.fetchSolraNorView(urlApi)
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: SolraNorViewResponse ->
                postResult(SuccessResponse(response))
            }, { error: Throwable? ->
                CrashReporter.recordThrowable(
                    error ?: Throwable("getSolraNorViewData failed")
                )
                // An error without a message is not logged, but the error state is still posted.
                if (error?.message != null) {
                    // The token check runs only for errors with a message and never returns early.
                    // ErrorViewData is therefore posted even after handleInvalidToken runs, and
                    // this call never posts ErrorTokenForAutoLogout.
                    handleInvalidToken(context, error)
                    error.message?.let {
                        Logger.logError(
                            it
                        )
                    }
                }
                // A null error still reaches here: the message is null, and parseErrorGroups and
                // isNoInternetError receive null.
                postResult(
                    ErrorViewData(
                        parseErrorGroups(error),
                        error?.message,
                        isNoInternetError(error)
                    )
                )
            })
        addDisposable(disposable)
    }

    fun fetchJobInfo() {
        // Same Loading() as fetchSolraNorView, so the two fetches look alike from the first state
        // on.
        postResult(FormSubmissionActionState.Loading())
        val disposable = eyrieRepository.fetchSolraNorViewDefault()
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: SolraNorViewResponse ->
                postResult(SuccessResponse(response))
            }, { error: Throwable? ->
                CrashReporter.recordThrowable(
                    error ?: Throwable("Retrieve Job Info failed")
                )
                // Unlike fetchSolraNorView, the token check covers errors without a message and
                // returns before logging or posting ErrorViewData.
                if (isInvalidTokenError(error)) {
                    postResult(ErrorTokenForAutoLogout)
                    return@subscribe
                }
                error?.message?.let { Logger.logError(it) }
                postResult(
                    ErrorViewData(
                        parseErrorGroups(error),
                        error?.message,
                        isNoInternetError(error)
                    )
                )
            })
        addDisposable(disposable)
    }

    /**
     * id is not read here; it only passes through to SuccessSubmitResponse and
     * ErrorSubmitViewData, so each result carries the id it was started with.
     */
    fun submitNewAd(button: InsertAdButton, id: Int) {
        val solraNorHelper = SolraNorStore
        // An empty ads map makes the call a no-op: no Loading, no request and no result state.
        if (solraNorHelper.adsData.ads.isNotEmpty()) {
            postResult(FormSubmissionActionState.Loading(true))
            // Copy the ad's fields into the request template
            solraNorHelper.adsData.ads.map { element ->
                SolraNorStore.templateDefaultRequest[element.key] = element.value
            }
            // templateDefaultRequest is shared through SolraNorStore. Each submit overwrites
            // matching keys and keeps any other keys left by earlier calls.
            val dataSet = GeneralDataSet("new",
                JobFormData(SolraNorStore.templateDefaultRequest)
            )
            // For example, starting from an empty template, two submits with ads {a=1} and then
            // {b=2} send {a=1} and then {a=1, b=2}.
            val request = GeneralData(dataSet)
            val disposable = eyrieRepository.submitApplyJob(button.url, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: ApplyJobSubmitResponse ->
                    postResult(SuccessSubmitResponse(id, response, button))
                }, { error: Throwable? ->
                    CrashReporter
                        .recordThrowable(error ?: Throwable("Submit New Apartment failed"))
                    // An invalid token posts only ErrorTokenForAutoLogout; the early return skips
                    // ErrorSubmitViewData and its id.
                    if (isInvalidTokenError(error)) {
                        postResult(ErrorTokenForAutoLogout)
                        return@subscribe
                    }
                    // Posted even when the error has no message, as in the fetch calls.
                    postResult(
                        ErrorSubmitViewData(
                            id,
                            parseErrorGroups(error),
                            button,
                            isNoInternetError(error)
                        )
                    )
                })
            addDisposable(disposable)
        }
    }
}
