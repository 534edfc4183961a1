/*
 * Follows one seller through deleting ad 5007 and then checks every place that should reflect it.
 * The page's delete menu opens a manage sheet, then a reasons sheet whose rows must match the
 * reasons held in AdConfig. A rating dialog follows, then a confirmation whose button closes the
 * page with RESULT_OK. Afterwards the backend's search and listing reads must no longer contain
 * the ad, and a reopened page must show its not-exist view. The profile's Sold tab and my ads'
 * Sold list must each show one row with the ad's price. shown() finds the newest visible dialog of
 * a type.
 */
package com.melnotix.my.dash.ui.adview

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config.AdConfig
import app.dashboard.bottomsheet.DeleteAdBottomSheet
import app.dashboard.bottomsheet.ManageAdBottomSheet
import backend.LocalBackendTest
import com.melnotix.liveads.ui.activity.UserAdsActivity
import com.melnotix.my.R
import com.melnotix.my.dash.ui.profile.ProfileActivity
import listing.AdListingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import recommendation.RecommendationDialog
import java.net.URL

/**
 * Delete one's own ad from its page: manage, pick a reason (sold), rate; the page says the ad is deleted and closes,
 * the ad's page shows it no longer exists, and the seller's profile lists it among the sold ads, no longer the available,
 * as does my ads' Sold tab.
 */
@RunWith(RobolectricTestRunner::class)
class AdViewDeleteJobTest : LocalBackendTest() {

    /** Signed in as the seller of ad 5007, user 1, as a sign-in stores the account and the user. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun deletesTheOwnAdWithAReason() {
        val page = openAd()
        val activity = page.get()
        // Waits for the ad to load, shown by the filled bottom bar, before using the menu.
        assertTrue(idleUntil { activity.findViewById<ViewGroup>(R.id.adViewBottomBarView).childCount > 0 })
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        shown<ManageAdBottomSheet>().findViewById<View>(R.id.tvDeleteAd)!!.performClick()
        // The reasons sheet can appear after a delay, so it is polled for before being read.
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().any { it is DeleteAdBottomSheet && it.isShowing } })
        val sheet = shown<DeleteAdBottomSheet>()
        // The reasons the program holds from its start (its delete_ad_reason file, until a config names others) are the sheet's.
        val held = AdConfig.deleteAdReasonJson.getJSONArray("en").let { a -> (0 until a.length()).map { a.getJSONObject(it).let { o -> o.getString(o.keys().next()) } } }
        val rows = sheet.findViewById<ViewGroup>(R.id.llChooser)!!.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.chooser_text).text.toString() } }
        assertEquals(held, rows)
        sheet.findViewById<ViewGroup>(R.id.llChooser)!!.getChildAt(0).findViewById<View>(R.id.chooser_text).performClick()
        sheet.findViewById<View>(R.id.tvDelete)!!.performClick()
        // The rating dialog comes between delete and the confirmation. It is answered with five
        // stars and submitted.
        val rate = shown<RecommendationDialog>()
        rate.findViewById<View>(R.id.cbRateFive)!!.performClick()
        rate.findViewById<View>(R.id.tvSubmit)!!.performClick()
        // The confirmation appears only after the backend's reply, hence the poll.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing })
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your ad has been deleted. It no longer shows in the listing.",
            done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { activity.isFinishing })
        // Confirming closes the page with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the backend directly over HTTP: the featured search, the category listing and the
        // ad-id search must all have dropped 5007. The check is a plain substring, so any 5007 in
        // an answer fails.
        for (read in listOf("/eagle/v1/search/include/featured?q=Laptop", "/v1/app/ads?category=5000", "/eagle/v1/search?ad_id=105007")) {
            val answer = URL(System.getProperty("app.backend.url") + read).readText()
            assertTrue(answer, !answer.contains("5007"))
        }
        // Ends the first page's lifecycle before the ad is opened again.
        page.pause().stop().destroy()

        val again = openAd().get()
        // The reopened page shows its not-exist view once the backend reports the ad missing.
        assertTrue(idleUntil { again.findViewById<View>(R.id.adNotExist)?.isShown == true })
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("user_id", "1").putExtra("store_id", "").putExtra("c_url_path", "")).setup().get()
        val tabs = profile.findViewById<ViewPager>(R.id.viewpager)
        // Tab titles carry counts: after the delete the seller has 2 available ads and 1 sold.
        assertTrue(idleUntil { tabs.adapter?.count == 2 && tabs.adapter?.getPageTitle(0) == "Available (2)" && tabs.adapter?.getPageTitle(1) == "Sold (1)" })
        tabs.currentItem = 1
        // A function rather than a value, since the fragment's view may not exist when first
        // asked. The sold tab is the fragment whose argument names the sold listing type.
        val sold = { profile.supportFragmentManager.fragments.first { it.arguments?.getString("profile_tab_type") == AdListingType.SOLD_ADS.value }.view }
        assertTrue(idleUntil { sold()?.findViewById<RecyclerView>(R.id.rvProfileAds)?.adapter?.itemCount == 1 })
        // Its row shows the price as its page did.
        val row = sold()!!.findViewById<RecyclerView>(R.id.rvProfileAds).findViewHolderForAdapterPosition(0)!!.itemView
        // findViewsWithText matches on containment ignoring case, so the row only needs some text
        // containing the price.
        assertTrue(arrayListOf<View>().also { row.findViewsWithText(it, "RM 2,100", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        // My ads list it on their Sold tab, its price shown so too.
        val myAds = Robolectric.buildActivity(UserAdsActivity::class.java).setup().get()
        myAds.findViewById<View>(R.id.rbSold).performClick()
        val list = myAds.findViewById<RecyclerView>(R.id.rvSoldAds)
        assertTrue(idleUntil {
            // Gives the list a 1080 by 1920 layout on every poll, so its rows are created and can
            // be searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Requires exactly one row and a text exactly equal to the price, since the search
            // itself matches on containment.
            list.childCount == 1 && arrayListOf<View>().also { list.findViewsWithText(it, "RM 2,100", View.FIND_VIEWS_WITH_TEXT) }
                .any { (it as TextView).text.toString() == "RM 2,100" }
        })
    }

    /** Ad 5007's page, as the seller's ads open it. */
    private fun openAd(): ActivityController<AdViewActivity> {
        // Opened as the seller's ads open it: only the id list, total and position, with no search
        // parameters.
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        intent.putStringArrayListExtra("all_list_id", arrayListOf("5007"))
        intent.putExtra("grand_total", 1)
        intent.putExtra("list_item_position", 0)
        return Robolectric.buildActivity(AdViewActivity::class.java, intent).setup()
    }

    /**
     * The last shown dialog of type D that is still showing; last throws if there is none.
     */
    private inline fun <reified D : Dialog> shown(): D =
        ShadowDialog.getShownDialogs().last { it is D && it.isShowing } as D
}
