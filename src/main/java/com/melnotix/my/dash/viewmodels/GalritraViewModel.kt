/*
 * Looks up the device advertising id on an io thread, using the Google Play services client or the
 * Huawei one depending on CrashReporter flags. A non-empty id then drives a profile request, and
 * the audience abbreviations from the response go to a caller-supplied callback. Control passes
 * from fetchAdvertisingAudiences to one of the fetch methods, then to the observer from
 * createGalritraObserver, and then to requestGalritraAudience, which calls
 * extractAudienceAbbreviations. The callback fires only after a successful profile response, and
 * it is called on an io thread rather than the main thread.
 */
package com.melnotix.my.dash.viewmodels

import android.content.Context
import app.resources.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.galritra.Ccauds
import com.melnotix.remote.repository.GalritraRepository
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class GalritraViewModel(
    private val galritraRepository: GalritraRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    fun fetchAdvertisingAudiences(context: Context, onCompleteCallback: (List<String>) -> Unit) {
        val reporter = CrashReporter.reporter
        // The Crashlytics flag is checked first, so it wins when both are true. If neither flag is
        // set, nothing runs and the callback is never called.
        when {
            reporter.isCrashlyticsEnabled -> fetchGmsAdvertisingId(
                context = context,
                onCompleteCallback = onCompleteCallback
            )
            reporter.isHuaweiEnabled -> fetchHmsAdvertisingId(
                context = context,
                onCompleteCallback = onCompleteCallback
            )
        }
    }

    /**
     * A null response at any level of the chain gives an empty list, and entries with a null abbr
     * are skipped.
     */
    private fun extractAudienceAbbreviations(ccauds: Ccauds?): ArrayList<String> {
        val builder = StringBuilder("")
        val audienceArray = ArrayList<String>()
        ccauds?.profile?.audiences?.audience?.forEach {
            it.abbr?.let { abbr -> audienceArray.add(abbr) }
        }
        Logger.instance.info("galritra joined response -> $builder")
        return audienceArray
    }

    private fun fetchGmsAdvertisingId(context: Context, onCompleteCallback: (List<String>) -> Unit) {
        Observable
            .fromCallable { getGmsAdvertisingId(context = context) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createGalritraObserver(onCompleteCallback))
    }

    /**
     * Runs inside fromCallable on an io thread, since getAdvertisingIdInfo blocks. It returns an
     * empty string for a null id or any of the three caught exceptions. Other exceptions reach the
     * observer's onError.
     */
    private fun getGmsAdvertisingId(context: Context): String {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.instance.exception(e)
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.instance.exception(e)
            e.printStackTrace()
        } catch (e: IOException) {
            Logger.instance.exception(e)
            e.printStackTrace()
        }
        return ""
    }

    private fun fetchHmsAdvertisingId(context: Context, onCompleteCallback: (List<String>) -> Unit) {
        Observable
            .fromCallable { getHmsAdvertisingId(context = context) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createGalritraObserver(onCompleteCallback))
    }

    private fun getHmsAdvertisingId(context: Context): String {
        try {
            com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
            return ""
        } catch (e: IOException) {
            Logger.instance.exception(e)
            e.printStackTrace()
        }
        return ""
    }

    private fun requestGalritraAudience(id: String, onCompleteCallback: (List<String>) -> Unit) {
        // Both schedulers are io, so the success callback and onCompleteCallback run off the main
        // thread. Callers must switch threads before touching UI. On error the callback is not
        // invoked; the failure is only logged and recorded to the crash reporter.
        galritraRepository.fetchGalritraProfile(9171, id, "gaid")
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ ccauds ->
                Logger.instance.info("galritra response -> ${ccauds.profile}")
                val audienceResponse = extractAudienceAbbreviations(ccauds)
                onCompleteCallback(audienceResponse)
            }, { error ->
                Logger.instance.debug("galritra error -> $error")
                val reporter = CrashReporter.reporter
                reporter.setStringKey("Galritra", "get AE API failed")
                reporter.recordThrowable(error)
            }).addTo(disposables)
    }

    /**
     * Each fetch gets its own observer. Null or empty ids are dropped, so no profile request is
     * made for them. Errors are only printed.
     */
    private fun createGalritraObserver(onCompleteCallback: (List<String>) -> Unit) =
        object : DisposableObserver<String?>() {
            override fun onNext(id: String?) {
                if (!id.isNullOrEmpty()) {
                    requestGalritraAudience(id, onCompleteCallback)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {

            }
        }

    /**
     * Disposing cancels any pending profile requests, which also stops the callback from firing
     * after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
