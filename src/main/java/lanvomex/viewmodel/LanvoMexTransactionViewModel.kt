/*
 * Backs a transaction screen: it loads the transactions for a role pair, checks whether a payout
 * is due, and marks a transaction delivered. Each call is gated on RemoteUtil's network check,
 * runs on the io scheduler with callbacks on the main thread, and reports through
 * LanvoMexTransactionState values passed to postResult. The last loaded list is kept in
 * transactions so that a later payout result can carry it. A payout response that arrives before
 * any list has loaded therefore attaches an empty list.
 */
package lanvomex.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import app.res.StringRes
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import com.melnotix.model.lanvomex.actionstate.LanvoMexTransactionState
import com.melnotix.remote.repository.LanvoMexRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import util.RemoteUtil

class LanvoMexTransactionViewModel constructor(
    private val lanvoMexRepository: LanvoMexRepository,
    private val remoteUtil: RemoteUtil,
    application: Application
) : BaseViewModel<LanvoMexTransactionState>(application) {

    override val disposables: CompositeDisposable get() = compositeDisposable
    override val liveData: MutableLiveData<LanvoMexTransactionState> get() = stateLiveData

    private val compositeDisposable = CompositeDisposable()
    private val stateLiveData by lazy { MutableLiveData<LanvoMexTransactionState>() }
    /**
     * Replaced, never appended, on every getTransactionList result: it holds the response data on
     * success, and an empty list when the data is null or the call fails.
     */
    var transactions: MutableList<LanvoMexTransactionData> = mutableListOf()
    val roleLiveData = MutableLiveData<Pair<String?, String?>>()

    /**
     * Uses the same three-step choice as the buyer model: the first group's non-empty detail, then
     * the no-internet text, then the connection-lost text.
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
     * role.first and role.second are passed unchanged as the two arguments of the transaction
     * query, and either may be null.
     */
    fun getTransactionList(role: Pair<String?, String?>, context: Context) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(LanvoMexTransactionState.InScreenProgressBar(true))
            lanvoMexRepository
                .getLanvoMexTransaction(role.first, role.second)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The posted list is null when the response has no data, while the cache
                        // below falls back to an empty list; each gets its own copy.
                        postResult(LanvoMexTransactionState.TransactionList(it.data?.toMutableList()))
                        // Cached for getLanvoMexPayoutStatus, which attaches it to its state.
                        transactions = it.data?.toMutableList() ?: mutableListOf()
                    },
                    {
                        // On failure the screen first gets an empty list and the cache is cleared;
                        // the error message then follows as a separate state.
                        postResult(LanvoMexTransactionState.TransactionList(mutableListOf()))
                        transactions = mutableListOf()
                        handleInvalidToken(context, it)
                        val errorMessage = resolveErrorMessage(it, context)
                        postResult(LanvoMexTransactionState.SuccessAndError(errorMessage))
                    }
                )
                .addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexTransactionState.SuccessAndError(errorMessage))
        }
    }

    /**
     * No progress state is posted here, and a payout whose status is null or anything other than
     * due produces no state at all.
     */
    fun getLanvoMexPayoutStatus(context: Context) {
        if (remoteUtil.isNetworkAvailable()) {
            lanvoMexRepository
                .getLanvoMexPayout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { payout ->
                        val payoutStatus = payout.data?.attributes?.status?.trim()
                        // Only a payout that is due is reported
                        if (payoutStatus.equals("due", true)) {
                            // Because the status is trimmed and case is ignored, a value such as "
                            // Due " still matches. The description is trimmed too and may be null,
                            // and the attached list is whatever transactions holds when this
                            // response arrives.
                            val description = payout.data?.attributes?.description?.trim()
                            postResult(LanvoMexTransactionState.PayoutStatus(description, transactions))
                        }
                    },
                    {
                        handleInvalidToken(context, it)
                        val errorMessage = resolveErrorMessage(it, context)
                        postResult(LanvoMexTransactionState.SuccessAndError(errorMessage))
                    }
                )
                .addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexTransactionState.SuccessAndError(errorMessage))
        }
    }

    /**
     * Calls the pay-summary-by-id endpoint for the given transaction, after
     * SubmitProgressBar(true) marks the submit as in progress; success carries only code 1105.
     */
    fun itemDelivered(transactionId: String?, context: Context) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(LanvoMexTransactionState.SubmitProgressBar(true))
            lanvoMexRepository
                .getLanvoMexPaySummaryById(transactionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        postResult(LanvoMexTransactionState.SuccessAndError(code = 1105))
                    },
                    {
                        handleInvalidToken(context, it)
                        val errorMessage = resolveErrorMessage(it, context)
                        postResult(LanvoMexTransactionState.SuccessAndError(errorMessage))
                    }
                )
                .addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexTransactionState.SuccessAndError(errorMessage))
        }
    }

}
