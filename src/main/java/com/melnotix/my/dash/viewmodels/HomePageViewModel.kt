/*
 * Backs the home feed: refreshOnResume fetches the page on an IO thread and publishes it on the
 * main thread into homePage, the section list and the loading flag. Tap handlers take a deeplink
 * by position from an item's attributes and hand it to AppPrefs, while web links need the activity
 * given through setActivity. The banner slider keeps a main-thread Handler with its last step and
 * delay, and onCleared stops it, drops the activity and cancels any fetch in flight.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.auth2.BaseActivity
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.resources.TrackingScreen
import app.tracking.GtmTracker
import app.tracking.PageName2
import com.lotame.android.CrowdControl
import com.melnotix.model.common.TagGTM
import com.melnotix.model.homepage.Data
import com.melnotix.model.homepage.HomePage
import com.melnotix.model.homepage.getListData
import com.melnotix.my.activities.WebViewActivity
import com.melnotix.remote.repository.HomePageRepository
import com.melnotix.remote.repository.LanvoMexRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the home feed: the home page sections fetched through [HomePageRepository], the loading
 * flag, the chat unread count shown on the features tile, and the banner slider. Taps on the
 * sections are routed here so the holders only pass their item.
 */
class HomePageViewModel(
    val homePageRepository: HomePageRepository,
    private val lanvoMexRepository: LanvoMexRepository,
    private val app: Application
) : AndroidViewModel(app) {

    /**
     * Holds each home page fetch so that onCleared can cancel it before its callbacks touch
     * LiveData.
     */
    private val disposables = CompositeDisposable()

    val homePage = MutableLiveData<HomePage>()

    private val listData = MutableLiveData<List<Data>>()

    private val loadingState = MutableLiveData<Boolean>(false)

    val selectedItem = MutableLiveData<Data>()

    /** Shown on the features tile; the binding shows "99+" above 99. */
    var unreadCount: String = "0"
        private set

    /**
     * Only openInWebView reads this, and onCleared sets it back to null so the view model stops
     * holding the screen.
     */
    private var activity: Activity? = null
    private var prefs: SharedPreferences? = null
    private var ccHttps: CrowdControl? = null

    /**
     * Bound to the main looper so that each slider step changes the ViewPager2 on the UI thread.
     */
    private val sliderHandler = Handler(Looper.getMainLooper())
    private var sliderRunnable: Runnable? = null
    /**
     * In milliseconds, and kept so that restoreSlider can repost with the delay of the last
     * startSlider call.
     */
    private var sliderDelay = 0L

    fun getListData(): LiveData<List<Data>> = listData

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun initPreferences(context: Context) {
        prefs = PrefsProvider.getPrefs(context)
    }

    fun setCcHttps(ccHttps: CrowdControl) {
        this.ccHttps = ccHttps
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count.toString()
    }

    /** Fetches the home page again; the sections are published through [homePage] and [getListData]. */
    fun refreshOnResume() {
        loadingState.value = true
        disposables.add(
            homePageRepository.getHomePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page ->
                    homePage.value = page
                    // A new list instance each time, so the adapter diffs it.
                    listData.value = page.getListData(true)
                    loadingState.value = false
                }) {
                    // On error only the flag is reset, and homePage and the list keep their
                    // previous values.
                    loadingState.value = false
                }
        )
    }

    fun logHomePageView() {
        GtmTracker.trackHomepageMetadata(app)
    }

    fun selectItem(context: Context, item: Data) {
        selectedItem.value = item
    }

    fun openDeepLink(context: Context, deeplink: String) {
        AppPrefs.openDeepLink(context, TrackingScreen.HOMEPAGE, Uri.parse(deeplink))
    }

    fun openInWebView(url: String) {
        // Does nothing if setActivity was never called or if onCleared has already cleared the
        // activity.
        val context = activity ?: return
        context.startActivity(
            Intent(context, WebViewActivity::class.java).also { it.putExtra("externalUrl", url) }
        )
    }

    fun openSellFind(context: Context, item: Data) {
        // Uses the first sell/find entry. A null step in the attribute chain or an empty list
        // makes the tap a no-op, and openSellFindSecond does the same with index 1.
        item.attributes?.listSellFind?.getOrNull(0)?.deeplink?.let { openDeepLink(context, it) }
    }

    fun openSellFindSecond(context: Context, item: Data) {
        item.attributes?.listSellFind?.getOrNull(1)?.deeplink?.let { openDeepLink(context, it) }
    }

    fun openFeatureFirst(context: Context, item: Data) = openFeature(context, item, 0)

    fun openFeatureSecond(context: Context, item: Data) = openFeature(context, item, 1)

    fun openFeatureThird(context: Context, item: Data) = openFeature(context, item, 2)

    fun openFeatureFourth(context: Context, item: Data) = openFeature(context, item, 3)

    /**
     * Indexes 0 to 3 belong to the four feature tiles, and getOrNull turns a short list into a
     * no-op, so an item with two features ignores the third and fourth taps.
     */
    private fun openFeature(context: Context, item: Data, index: Int) {
        item.attributes?.features?.getOrNull(index)?.deeplink?.let { openDeepLink(context, it) }
    }

    /** The tracking key of a safe-deal tile label: "Safe Deal" gives "safe_deal". */
    fun resolveLanvoMexKey(label: String): String = label.lowercase().replace(" ", "_")

    fun trackClick(category: String, label: String) {
        GtmTracker.trackClickEvent(app, PageName2.HOMEPAGE, category, label)
    }

    fun trackGtmEvent(tagGTM: TagGTM) {
        val params = Bundle()
        tagGTM.eventAction?.let { params.putString("event_action", it) }
        tagGTM.eventLabel?.let { params.putString("event_label", it) }
        tagGTM.screenName?.let { params.putString("screen_name", it) }
        tagGTM.pageType?.let { params.putString("page_type", it) }
        // The event goes out only when eventCategory is set. Other null fields are left out of the
        // bundle, so a tag with only eventAction and eventCategory sends a bundle with one entry.
        tagGTM.eventCategory?.let { GtmTracker.trackGaEvent(app, it, params) }
    }

    fun trackAdView(deeplink: String) {
        GtmTracker.trackClickEvent(app, PageName2.HOMEPAGE, "ad_view", deeplink)
    }

    /** Moves [viewPager] to the next banner after [sliderTimer] seconds, back to the first after the last. */
    fun startSlider(viewPager: ViewPager2, sliderTimer: Int) {
        // Clears any pending step first, so a restart leaves no earlier runnable posted on this
        // handler.
        stopSlider()
        val runnable = Runnable {
            val count = viewPager.adapter?.itemCount ?: 0
            // Wraps around: with 3 banners the step from index 2 goes to (2 + 1) % 3 = 0, and with
            // no adapter or no items nothing moves.
            if (count > 0) viewPager.currentItem = (viewPager.currentItem + 1) % count
        }
        sliderRunnable = runnable
        // sliderTimer is in seconds, so 5 becomes 5000 ms. The Long multiplication keeps large
        // values from overflowing an Int.
        sliderDelay = sliderTimer * 1000L
        sliderHandler.postDelayed(runnable, sliderDelay)
    }

    fun stopSlider() {
        // Removes every pending callback of this private handler but keeps sliderRunnable and
        // sliderDelay for restoreSlider.
        sliderHandler.removeCallbacksAndMessages(null)
    }

    /** Restarts the slider stopped in onPause with its last step. */
    fun restoreSlider() {
        sliderRunnable?.let { sliderHandler.postDelayed(it, sliderDelay) }
    }

    fun updateAppIconBadge(activity: BaseActivity) {
        // A value that does not parse as an Int falls back to 0.
        activity.updateBadgeCount(unreadCount.toIntOrNull() ?: 0)
    }

    fun observeUnreadCount(activity: BaseActivity) {
        updateAppIconBadge(activity)
    }

    override fun onCleared() {
        super.onCleared()
        stopSlider()
        activity = null
        // Disposing the pending fetch keeps its subscriber from writing to LiveData after the view
        // model is gone.
        disposables.clear()
    }
}
