/*
 * Supplies the ad detail data: ad params are read from the Room DAO and, when the cached row's
 * status is not FOUND, fetched from the listing API, parsed into AdParams and written back into
 * the cache that observeAdParams exposes. Seller online status is fetched and merged into the
 * stored seller info, and view counts are posted with a challenge step that hashes a server-sent
 * CHALLENGE and posts again. Most subscriptions run on the io scheduler, deliver on the main
 * thread and are added to the caller's CompositeDisposable. The AdListId.isFetching flag is shared
 * state that keeps remote fetches for one listing from overlapping.
 */
package com.melnotix.remote.repository

import androidx.lifecycle.LiveData
import api.AdViewApi
import api.ListAdViewApi
import api.RecommendedAdsApi
import api.UserStatusApi
import app.config.AppConfig2
import app.resources.ErrorCode
import app.resources.Logger
import com.melnotix.model.adview.AdListId
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.recommendedAds.RecommendedAdsResponse
import com.melnotix.model.room.dao.AdViewDao
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers.io
import okhttp3.ResponseBody
import org.json.JSONObject
import util.RemoteUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AdViewRepository(
    private val doveApiService: ListAdViewApi,
    private val recommendedAdsApiService: RecommendedAdsApi,
    private val chatApiService: UserStatusApi,
    private val apiService: AdViewApi,
    private val adViewDao: AdViewDao,
    private val remoteUtil: RemoteUtil
) {

    /**
     * Read side of the cache that saveAdParams fills; no network call happens here.
     */
    fun observeAdParams(listId: String): LiveData<AdParams> {
        return adViewDao.getAdParams(listId)
    }

    fun getUserOnlineStatus(
        compositeDisposable: CompositeDisposable,
        listId: String,
        adSellerInfo: AdSellerInfo
    ):
            Observable<String> {
        // The Observable is returned unsubscribed, so nothing runs until the caller subscribes; it
        // emits the listId once the member status response has been handled.
        return chatApiService.getMemberStatus(
            adSellerInfo.userId
        )
            .map {
                // The flag is set and persisted on both the success and the error path, so the
                // stored seller info records that the lookup ran either way.
                adSellerInfo.fetchingSellerOnlineStatus = true
                updateSellerInfo(compositeDisposable, adSellerInfo, listId)
                // This can write a second seller-info update, but only when the status is
                // "Online".
                parseOnlineStatus(it, compositeDisposable, adSellerInfo, listId)
                listId
            }
            .doOnError {
                adSellerInfo.fetchingSellerOnlineStatus = true
                updateSellerInfo(compositeDisposable, adSellerInfo, listId)
                it.message?.let { msg -> Logger.error(msg) }
            }
    }

    /**
     * An empty map sends nothing; otherwise a non-blank CHALLENGE in the response adds a hash
     * under "hash" and posts the same map again through this method.
     */
    fun sendViewCount(params: HashMap<String, Any?>, disposables: CompositeDisposable) {
        if (params.isNotEmpty()) {
            sendViewCountRequest(params)
                .observeOn(mainThread())
                .subscribeOn(io())
                .subscribe({ responseBody ->
                    responseBody.use { it.source().apply {
                        // Asking for Long.MAX_VALUE bytes pulls the whole body into the buffer
                        // before the clone is read as UTF-8, because use closes the body once the
                        // block returns.
                        request(Long.MAX_VALUE)
                    }.buffer.clone().readString(Charset.forName("UTF-8")) }
                        .run {
                            if (!isBlank()) {
                                // Parse JSON response from the backend
                                JSONObject(this).run {
                                    if (has("CHALLENGE")) {
                                        this.optString("CHALLENGE", "").run {
                                            if (!isBlank()) {
                                                // The new hash replaces any earlier "hash" entry, so
                                                // the repeated post carries only the hash of the
                                                // latest challenge.
                                                params["hash"] = computeHash(this)
                                                sendViewCount(params, disposables)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }, {
                }).addTo(disposables)
        }
    }

    fun getRecommendedAds(adListId: String): Single<RecommendedAdsResponse> {
        // Passes the list id with a fixed "8" argument; the Single is returned unsubscribed.
        return recommendedAdsApiService.getRecommendedAds(adListId, "8")
    }

    /**
     * A cached row whose status is not FOUND starts fetchAdView unless a fetch is already running,
     * and a DAO error also falls back to fetchAdView.
     */
    fun callAdViewRemote(compositeDisposable: CompositeDisposable, adListId: AdListId) {
        adViewDao.getAdView(adListId.listId)
            .observeOn(mainThread())
            .subscribeOn(io())
            .subscribe({ adParams ->
                // Fetch from remote when the cached entry was not found and no fetch is running
                if (adParams.statusCode != ErrorCode.FOUND.code &&
                    adListId.isFetching.not()
                ) {
                    // Call remote API
                    fetchAdView(compositeDisposable, adListId)
                } else {
                    // Reached when the row is FOUND or a fetch is already in flight; the flag is
                    // cleared and the row is saved again.
                    adListId.isFetching = false
                    saveAdParams(adParams, compositeDisposable)
                }
            }, {
                it.message?.let { msg -> Logger.debug(msg) }
                // On a DAO error the fetch starts without checking isFetching.
                fetchAdView(compositeDisposable, adListId)
            })
            .addTo(compositeDisposable)
    }

    ///
    /// Private helpers
    ///

    private fun fetchAdView(compositeDisposable: CompositeDisposable, adListId: AdListId) {
        // Stays true until the request succeeds or fails, so callAdViewRemote skips starting a
        // second fetch in the meantime.
        adListId.isFetching = true
        doveApiService
            .getAdView(adListId.listId)
            .map {
                // Every parsed result is saved inside map, error results included, so a failed
                // lookup is also cached with its error status code.
                parseAdParams(adListId.listId, it)
                    .apply {
                        // Save to database
                        saveAdParams(this, compositeDisposable)
                    }
            }
            .observeOn(mainThread())
            .subscribeOn(io())
            .subscribe({
                // Clearing the flag on both outcomes lets a later callAdViewRemote start another
                // fetch.
                adListId.isFetching = false
            }, {
                it.message?.let { msg -> Logger.debug(msg) }
                adListId.isFetching = false
            }).addTo(compositeDisposable)
    }

    private fun sendViewCountRequest(map: HashMap<String, Any?>): Observable<ResponseBody> {
        return apiService.postAdView(map)
    }

    private fun computeHash(salt: String): String? {
        // The challenge with AppConfig2.hashSalt appended is hashed, and a non-null result is also
        // stored in remoteUtil under "hash"; the method returns null when hashing fails.
        return sha1(salt + AppConfig2.hashSalt).also {
            if (it != null)
                remoteUtil.put("hash", it)
        }
    }


    private fun parseOnlineStatus(
        responseBody: ResponseBody?,
        compositeDisposable: CompositeDisposable,
        sellerInfo: AdSellerInfo,
        listId: String
    ) {
        // A null body, blank text or a status other than exactly "Online" (the comparison is
        // case-sensitive) leaves the seller info unchanged.
        responseBody?.run {
            use { source().apply {
                request(Long.MAX_VALUE)
            }.buffer.clone().readString(Charset.forName("UTF-8")) }?.run {
                if (isBlank().not()) {
                    JSONObject(this).run {
                        if (has("status")) {
                            optString("status", "")
                                .run {
                                    if (this == "Online") {
                                        sellerInfo.onlineStatus = true
                                        updateSellerInfo(
                                            compositeDisposable,
                                            sellerInfo,
                                            listId
                                        )
                                    }
                                }
                        }

                    }
                }
            }
        }
    }

    private fun updateSellerInfo(
        compositeDisposable: CompositeDisposable,
        sellerInfo: AdSellerInfo,
        listId: String
    ) {
        // The write is not awaited; success only logs the DAO result and a failure logs its
        // message.
        adViewDao.updateSellerInfo(sellerInfo, listId).observeOn(mainThread())
            .subscribeOn(io())
            .subscribe({
                Logger.debug(it.toString())
            }, {
                it.message?.let { msg ->
                    Logger.debug(msg)
                }
            }).addTo(compositeDisposable)
    }

    private fun saveAdParams(
        adParams: AdParams,
        compositeDisposable: CompositeDisposable
    ) {
        // The insert is not awaited by callers; a failure is logged at error level and is not
        // passed on.
        adViewDao
            .insertAdParams(adParams)
            .observeOn(mainThread())
            .subscribeOn(io())
            .subscribe({
                Logger.debug(it.toString())
            }, {
                it.message?.let { msg ->
                    Logger.error(msg)
                }
            }).addTo(compositeDisposable)
    }

    /**
     * Starts from INTERNAL_SERVER_ERROR; {"error":{"code":404}} yields statusCode 404, an "ad" key
     * goes to convertAdParams as FOUND, and a blank body, a non-object "error", an error without
     * "code" or neither key keeps the default. When both keys are present, "error" is checked
     * first.
     */
    private fun parseAdParams(listId: String, responseBody: ResponseBody?): AdParams {
        val adParams = AdParams().apply {
            this.listId = listId
            this.statusCode = ErrorCode.INTERNAL_SERVER_ERROR.code
        }
        if (responseBody != null) {
            responseBody.use { it.source().apply {
                request(Long.MAX_VALUE)
            }.buffer.clone().readString(Charset.forName("UTF-8")) }.run {
                if (!isBlank()) {
                    JSONObject(this).run {
                        if (has("error")) {
                            optJSONObject("error")?.run {
                                if (has("code")) {
                                    return AdParams().apply {
                                        this.listId = listId
                                        this.statusCode = optInt("code")
                                    }
                                }
                            }
                        } else if (has("ad")) {
                            // An "ad" object marks the entry FOUND, which stops callAdViewRemote
                            // from fetching again.
                            return AdParams.convertAdParams(this, listId, ErrorCode.FOUND.code)
                        }
                    }
                }
            }
        }
        return adParams
    }

    /**
     * Hashes the UTF-8 bytes of the input and hex-encodes the 20-byte digest into 40 characters; a
     * failed algorithm lookup yields null.
     */
    private fun sha1(salt: String): String? {
        try {
            val digest = MessageDigest.getInstance("SHA-1")
            val bytes = salt.toByteArray(Charset.forName("UTF-8"))
            digest.update(bytes, 0, bytes.size)
            val sha1Bytes = digest.digest()
            return toHexString(sha1Bytes)
        } catch (e: NoSuchAlgorithmException) {
            return null
        } catch (e: UnsupportedEncodingException) {
            return null
        }

    }

    // Lowercase hex encoding, high nibble first
    private fun toHexString(data: ByteArray): String {
        val sbuf = StringBuilder()
        data.forEach { b ->
            var nibble = b.toInt() ushr 4 and 0x0F
            // The first pass writes the high nibble and the reassignment at the end of the loop
            // loads the low nibble for the second pass.
            for (halfByte in 0..1) {
                // 48 is the code of '0', so nibbles 0..9 become '0'..'9' and 10..15 become
                // 'a'..'f'; byte 0xA3 gives 'a' then '3', that is "a3".
                val base = 48
                if (nibble in 0..9) {
                    sbuf.append((base + nibble).toChar())
                } else {
                    sbuf.append(('a'.toInt() + nibble - 10).toChar())
                }
                nibble = b.toInt() and 0x0F
            }
        }
        return sbuf.toString()
    }

    fun clearAll() {
        // Removes every cached row on the io scheduler; only a failure is logged, and the
        // subscription is added to no CompositeDisposable.
        Completable.fromAction { adViewDao.deleteAll() }
            .subscribeOn(io())
            .subscribe({}, { it.message?.let { msg -> Logger.error(msg) } })
    }
}
