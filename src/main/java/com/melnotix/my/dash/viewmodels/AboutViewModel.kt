/*
 * Backs an about and contact screen: it turns form input into request parameter maps, sends them
 * through the repository off the main thread, and reports progress as AboutState values via
 * postResult. Both request methods follow the same order: fill a HashMap, post Loading, subscribe,
 * and hand the subscription to addDisposable. Responses are sorted by their status string into a
 * success or error state, and transport failures become error states too. A separate method
 * forwards lead interactions to AnalyticsTracker. The state LiveData is created lazily and exposed
 * as the base class's liveData.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.analytics.PageName2
import app.auth2.BaseViewModel
import app.config.AppConfig
import com.melnotix.model.about.AboutState
import com.melnotix.model.about.EmailType
import com.melnotix.remote.repository.BetaUserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ads.AdDetails
import java.util.HashMap

class AboutViewModel(
    private val aboutRepository: BetaUserRepository,
    application: Application
) : BaseViewModel<AboutState>(application) {

    /**
     * Built on first read, after which liveData returns this same instance.
     */
    private val stateLiveData: MutableLiveData<AboutState> by lazy { MutableLiveData<AboutState>() }

    fun trackInteraction(interactionType: String, acAd: AdDetails, sourceId: String?) {
        // The application context carries no reference to an activity.
        val context: Context = getApplication<Application>().applicationContext
        // The page name is fixed to MY_FAVOURITE_ADS and the label is prefixed, so interactionType
        // "call" gives "Make Lead - call".
        AnalyticsTracker
            .sendLeadEvent(
                context,
                interactionType,
                acAd,
                sourceId,
                PageName2.MY_FAVOURITE_ADS.value,
                "Make Lead - $interactionType"
            )
    }

    override val liveData: MutableLiveData<AboutState>
        get() = stateLiveData

    fun submitBetaUser(name: String, email: String, phone: String, checked: Boolean, interviewChecked: Boolean) {
        val hash = HashMap<String, String>()
        hash["app_id"] = AppConfig.clientName
        hash["action"] = AppConfig.addBetaUserKey
        hash["name"] = name
        hash["email"] = email
        hash["phone"] = phone
        // The opt-in fields, including opt_interview, are only added when checked is true.
        // Otherwise the request carries just app_id, action and the contact fields.
        if (checked) {
            hash["opt_in"] = "2"
            hash["opt_out"] = "0"
            hash["queues"] = "0"
            hash["opt_interview"] =
                if (interviewChecked) {
                    "1"
                } else {
                    "0"
                }
        }
        // Loading is posted before subscribing, so observers see it ahead of any result.
        postResult(AboutState.Loading)
        // Network work runs on the IO scheduler, and callbacks arrive on the main thread, where
        // postResult is called.
        with(aboutRepository.submitBetaUser(hash).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())) {
            // The subscription is registered with the base class rather than kept here.
            addDisposable(subscribe(
                { response ->
                    when (response.status) {
                        "OK", "API_OK" -> {
                            // The success state echoes the submitted name, email and phone rather
                            // than anything from the response.
                            postResult(AboutState.SuccessAddBetaUser(Triple(name, email, phone)))
                        }

                        else -> {
                            // Any status other than OK or API_OK is an error carrying the server
                            // message and apiError. The failure callback below only has the
                            // throwable's message.
                            postResult(AboutState.ErrorAddBetaUser(response.message, response.apiError))
                        }
                    }
                },
                { error ->
                    postResult(AboutState.ErrorAddBetaUser(error.message))
                }
            ))
        }
    }

    fun sendEmail(
        typeOfEmail: EmailType,
        name: String,
        email: String,
        phone: String,
        message: String,
        listId: String,
        adEmail: String,
        adId: String,
        uid: String,
        categoryId: String,
        checked: Boolean,
        optIn: Boolean
    ) {
        val hash = HashMap<String, String>()
        hash["app_id"] = AppConfig.clientName
        hash["name"] = name
        hash["email"] = email
        hash["phone"] = phone
        // The three type checks are independent ifs. For any other EmailType only app_id and the
        // contact fields are sent, with no body.
        if (typeOfEmail == EmailType.EMAIL_SUPPORT) {
            hash["support_body"] = message
            hash["trans_option"] = typeOfEmail.value
        }
        if (typeOfEmail == EmailType.EMAIL_REPORT) {
            hash["list_id"] = listId
            hash["adv_email"] = adEmail
            hash["support_body"] = message
            hash["trans_option"] = typeOfEmail.value
        }
        if (typeOfEmail == EmailType.EMAIL_ADVERTISE) {
            hash["list_id"] = listId
            hash["ad_id"] = adId
            hash["uid"] = uid
            hash["cg"] = categoryId
            hash["cc"] = if (checked) {
                "1"
            } else {
                "0"
            }
            // A space and the store URL are appended, so "Hi" becomes "Hi " followed by that URL.
            hash["body"] = message + " " + AppConfig.playStoreBaseUrl
            if (optIn) {
                hash["opt_in"] = "2"
                hash["opt_out"] = "0"
                hash["queues"] = "0"
            }
        }
        postResult(AboutState.Loading)
        // Goes through registerBetaUser, and here the accepted statuses are OK and TRANS_OK.
        with(aboutRepository.registerBetaUser(hash).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())) {
            addDisposable(subscribe(
                { response ->
                    when (response.status) {
                        "OK", "TRANS_OK" -> {
                            // The success state reports checked, the cc flag, not optIn.
                            postResult(
                                AboutState.SuccessEmailSend(
                                    name,
                                    phone,
                                    email,
                                    checked
                                )
                            )
                        }

                        else -> {
                            // Server-side rejection keeps the message and apiError, matching the
                            // beta-user error path.
                            postResult(AboutState.ErrorEmailSend(response.message, response.apiError))
                        }
                    }
                },
                { error ->
                    postResult(AboutState.ErrorEmailSend(error.message))
                }
            ))
        }
    }
}
