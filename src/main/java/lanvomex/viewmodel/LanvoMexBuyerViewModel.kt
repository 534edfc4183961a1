/*
 * Drives the buyer side of a deal, with one repository call each to load an ad's price label,
 * accept a deposit and reject a deal. Every public method first asks RemoteUtil whether a network
 * is available; when none is, it posts a check-internet message instead of making the call.
 * Requests run on the io scheduler and their callbacks come back on the main thread. Each
 * subscription joins the shared composite disposable, and results reach the screen only as
 * LanvoMexResponseBuyerState values passed to postResult.
 */
package lanvomex.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import app.res.StringRes
import com.melnotix.model.lanvomex.LanvoMexRejectAttributes
import com.melnotix.model.lanvomex.LanvoMexRequestAttributes
import com.melnotix.model.lanvomex.LanvoMexRequestData
import com.melnotix.model.lanvomex.LanvoMexRequestParams
import com.melnotix.model.lanvomex.actionstate.LanvoMexResponseBuyerState
import com.melnotix.remote.repository.AdSearchRepository
import com.melnotix.remote.repository.LanvoMexRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import util.RemoteUtil

class LanvoMexBuyerViewModel constructor(
        private val listSearchRepository: AdSearchRepository,
        private val lanvoMexRepository: LanvoMexRepository,
        private val remoteUtil: RemoteUtil,
        application: Application
) : BaseViewModel<LanvoMexResponseBuyerState>(application) {

    /**
     * These are getters rather than stored copies, so the base class works with the same
     * disposable and LiveData that this class fills.
     */
    override val disposables: CompositeDisposable get() = compositeDisposable
    override val liveData: MutableLiveData<LanvoMexResponseBuyerState> get() = stateLiveData

    private val compositeDisposable = CompositeDisposable()
    /**
     * The LiveData is created on first access through liveData.
     */
    private val stateLiveData by lazy { MutableLiveData<LanvoMexResponseBuyerState>() }

    /**
     * Picks the message in three steps: the detail of the first parsed error group if it is
     * non-empty, else the no-internet text when isNoInternetError matches, else the
     * connection-lost text. For example, an error whose first group has an empty detail falls
     * through to the network check.
     */
    private fun resolveErrorMessage(e: Throwable, context: Context): String {
        return if (parseErrorGroups(e).isNotEmpty() && parseErrorGroups(e)[0].detail.isNotEmpty()) {
            parseErrorGroups(e)[0].detail
        } else if (isNoInternetError(e)) {
            context.getString(StringRes.no_internet)
        } else {
            context.getString(StringRes.connection_lost)
        }
    }

    /**
     * Looks the ad up through the search endpoint, with ad_id as the only filter, and reads the
     * first hit; a failure goes to handleInvalidToken alone.
     */
    fun getLanvoMexAdDetails(adId: String, context: Context) {
        if (remoteUtil.isNetworkAvailable()) {
            val map = mutableMapOf<String, Any>()
            map["ad_id"] = adId
            // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
            // observeOn delivers both callbacks on the main thread.
            listSearchRepository
                    .searchAds(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                // The raw price only gates the post; the state carries the
                                // formatted adPriceLabel, and a null or empty price posts nothing.
                                if (!it.data[0].attributes.price.isNullOrEmpty()) {
                                    postResult(LanvoMexResponseBuyerState.AdPrice(it.data[0].attributes.adPriceLabel))
                                }
                            },
                            {
                                handleInvalidToken(context, it)
                            }
                    )
                    .addTo(disposables)
        } else {
            // When offline no request is made, and the message travels in the same state type used
            // for call errors.
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(errorMessage))
        }
    }

    /**
     * Loading(true) is posted before the call; success is signalled by an updateView code rather
     * than by data from the response.
     */
    fun acceptDeposit(context: Context, dealId: String?) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(LanvoMexResponseBuyerState.Loading(true))
            lanvoMexRepository
                    .getLanvoMexPaySummary(dealId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                // Code 1101 lets the observer tell an accepted deposit apart from
                                // rejectDeal's 1103, since both use SuccessAndErrorData.
                                postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(updateView = 1101))
                            },
                            {
                                // The token check runs first, and the error message is posted
                                // after it in every case.
                                handleInvalidToken(context, it)
                                val errorMessage = resolveErrorMessage(it, context)
                                postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(errorMessage))
                            }
                    )
                    .addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(errorMessage))
        }
    }

    fun rejectDeal(context: Context, productId: String?) {
        if (remoteUtil.isNetworkAvailable()) {
            // The request body is fixed (type seller_reject, reject reason none); only productId
            // varies between calls.
            val data = LanvoMexRequestData(
                    LanvoMexRequestAttributes(
                            type = "seller_reject",
                            LanvoMexRejectAttributes(
                                    LanvoMexRequestParams(
                                            rejectReason = "none"
                                    )
                            )
                    )
            )
            postResult(LanvoMexResponseBuyerState.Loading(true))
            lanvoMexRepository
                    .rejectLanvoMex(productId, data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(updateView = 1103))
                            },
                            {
                                handleInvalidToken(context, it)
                                val errorMessage = resolveErrorMessage(it, context)
                                postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(errorMessage))
                            }
                    )
                    .addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexResponseBuyerState.SuccessAndErrorData(errorMessage))
        }
    }

}
