/*
 * Fetches a pay summary, a payment token and ad details for the payment screen, and posts each
 * outcome as a LanvoMexPaymentState through postResult. Every fetch first asks remoteUtil whether
 * a network is available. If none is, it posts ErrorHandler with the check-internet text and sends
 * no request. Otherwise the repository call runs on the io scheduler, its callbacks run on the
 * main thread, and the subscription goes into the shared CompositeDisposable. Failures go through
 * handleInvalidToken and then resolveErrorMessage before an error state is posted.
 */
package lanvomex.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import app.res.StringRes
import com.melnotix.model.lanvomex.Data
import com.melnotix.model.lanvomex.LanvoMexPaySummaryAttributes
import com.melnotix.model.lanvomex.LanvoMexPaymentTokenAttributes
import com.melnotix.model.lanvomex.actionstate.LanvoMexPaymentState
import com.melnotix.remote.repository.AdSearchRepository
import com.melnotix.remote.repository.LanvoMexRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import util.RemoteUtil

class LanvoMexPaymentViewModel(
    private val listSearchRepository: AdSearchRepository,
    private val lanvoMexRepository: LanvoMexRepository,
    private val remoteUtil: RemoteUtil,
    application: Application
) : BaseViewModel<LanvoMexPaymentState>(application) {
    private val stateLiveData = MutableLiveData<Triple<Boolean, Boolean, String>>()
    private val _compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * The factory's single instance serves as the lazy initializer, so the MutableLiveData is
     * built on the first read of liveData rather than at construction.
     */
    private val _liveData: MutableLiveData<LanvoMexPaymentState> by
    lazy(PaymentStateLiveDataFactory.instance)

    override val disposables: CompositeDisposable
        get() = _compositeDisposable

    override val liveData: MutableLiveData<LanvoMexPaymentState>
        get() = _liveData

    /**
     * A function object that only builds an empty MutableLiveData; its private constructor leaves
     * the companion instance as the one copy.
     */
    private class PaymentStateLiveDataFactory private constructor() :
        () -> MutableLiveData<LanvoMexPaymentState> {
        override fun invoke(): MutableLiveData<LanvoMexPaymentState> = MutableLiveData()

        companion object {
            val instance = PaymentStateLiveDataFactory()
        }
    }

    /**
     * The price is a whole-number string, for example "120" is sent as "12000". Any other text,
     * such as "null", is sent as "null" and the server's error comes back.
     */
    fun getPaymentSummary(price: String, context: Context) {
        if (remoteUtil.isNetworkAvailable()) {
            // The price is sent in cents.
            val priceSellerReceived = price.toIntOrNull()?.times(100).toString()
            val params = LinkedHashMap<String, Any>()
            params["price"] = priceSellerReceived
            params["deal_method"] = "shipping"
            params["currency"] = "myr"
            val observable =
                lanvoMexRepository.getLanvoMexPaySummaryByParams(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

            // A response whose priceLabel is null or empty posts no state; otherwise the
            // attributes are posted.
            observable.subscribe({ response: Data<LanvoMexPaySummaryAttributes> ->
                if (response.data?.attributes?.priceLabel.isNullOrEmpty()) {
                }
                else {
                    postResult(
                        LanvoMexPaymentState.PaymentSummarySuccessHandler(
                            response.data?.attributes
                        )
                    )
                }
            }, { error ->
                handleInvalidToken(context, error)
                val errorMessage = resolveErrorMessage(error, context)
                // This call posts PaymentSummaryErrorHandler on failure, while the token and
                // details calls post the general ErrorHandler.
                postResult(LanvoMexPaymentState.PaymentSummaryErrorHandler(errorMessage))
            }).addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexPaymentState.ErrorHandler(errorMessage))
        }
    }

    fun getPaymentToken(
            adId: String?,
            listId: String?,
            roomId: String?,
            price: String?,
            context: Context
        ) {
            if (remoteUtil.isNetworkAvailable()) {
                postResult(LanvoMexPaymentState.Loading(true))

                val params = LinkedHashMap<String, Any>()
                // Each of the four arguments must be non-null: casting a null throws here, after
                // Loading(true) has already been posted.
                params["price"] = price as String
                params["ad_id"] = adId as String
                params["list_id"] = listId as String
                params["room_id"] = roomId as String

                // subscribeOn applies to the source wherever it sits in the chain, so the request
                // runs on io while observeOn delivers both callbacks on the main thread.
                val observable = lanvoMexRepository.getLanvoMexPaymentToken(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                // A null or empty token posts no state; only a non-empty token reaches
                // PaymentTokenSuccessHandler, together with the full attributes.
                observable.subscribe({ response: Data<LanvoMexPaymentTokenAttributes> ->
                    if (response.data?.attributes?.token.isNullOrEmpty()) {
                    } else {
                        postResult(LanvoMexPaymentState.PaymentTokenSuccessHandler(response.data?.attributes))
                    }
                }, { error ->
                    handleInvalidToken(context, error)
                    val errorMessage = resolveErrorMessage(error, context)
                    postResult(LanvoMexPaymentState.ErrorHandler(errorMessage))
                }).addTo(disposables)
            } else {
                val errorMessage = context.getString(StringRes.check_internet_toast_msg)
                postResult(LanvoMexPaymentState.ErrorHandler(errorMessage))
            }
        }

    fun getLanvoMexPaymentDetails(adId: String, context: Context) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(LanvoMexPaymentState.Loading(true))
            val params = LinkedHashMap<String, Any>()
            params["ad_id"] = adId
            val observable =
                listSearchRepository.searchAds(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
            observable.subscribe(
                {
                    // Only the first search hit is read, so the result list must hold at least one
                    // ad; a null or empty price posts no state.
                    if (it.data[0].attributes.price.isNullOrEmpty()) {
                    } else {
                        postResult(LanvoMexPaymentState.PaymentDetailsSuccessHandler(it.data[0]))
                    }
                },
                {
                    handleInvalidToken(context, it)
                    val errorMessage = resolveErrorMessage(it, context)
                    postResult(LanvoMexPaymentState.ErrorHandler(errorMessage))
                }).addTo(disposables)
        } else {
            val errorMessage = context.getString(StringRes.check_internet_toast_msg)
            postResult(LanvoMexPaymentState.ErrorHandler(errorMessage))
        }
    }

    /**
     * Prefers the server's own message. If the first error group has a non-empty detail, that
     * detail is returned. If there are no groups, or the first detail is empty, the text is
     * no_internet when isNoInternetError holds and connection_lost otherwise.
     */
    private fun resolveErrorMessage(error: Throwable, context: Context): String {
        // parseErrorGroups is called up to three times on the same error, so it must return the
        // same groups each time for the check and the read to agree.
        return if (parseErrorGroups(error).isNotEmpty() &&
            parseErrorGroups(error)[0].detail.isNotEmpty()
        )
            parseErrorGroups(error)[0].detail
        else {
            if (isNoInternetError(error))
                context.getString(StringRes.no_internet)
            else
                context.getString(StringRes.connection_lost)
        }
    }
}
