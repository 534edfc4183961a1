package com.melnotix.my.dash.ui.adview

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.dashboard.bottomsheet.DeleteAdBottomSheet
import app.dashboard.bottomsheet.ManageAdBottomSheet
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import recommendation.RecommendationDialog
import java.net.URL

/** Delete one's own ad from its page: manage, pick a reason, rate; the stand-in takes the ad off and the page reports it. */
@RunWith(RobolectricTestRunner::class)
class AdViewDeleteJobTest : LocalBackendTest() {

    /** Signed in as the seller of ad 5007, user 1, as a sign-in stores the account and the user. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun deletesTheOwnAdWithAReason() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        intent.putStringArrayListExtra("all_list_id", arrayListOf("5007"))
        intent.putExtra("grand_total", 1)
        intent.putExtra("list_item_position", 0)
        val activity = Robolectric.buildActivity(AdViewActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { activity.findViewById<ViewGroup>(R.id.adViewBottomBarView).childCount > 0 })
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        shown<ManageAdBottomSheet>().findViewById<View>(R.id.tvDeleteAd)!!.performClick()
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().any { it is DeleteAdBottomSheet && it.isShowing } })
        val sheet = shown<DeleteAdBottomSheet>()
        sheet.findViewById<ViewGroup>(R.id.llChooser)!!.getChildAt(0).findViewById<View>(R.id.chooser_text).performClick()
        sheet.findViewById<View>(R.id.tvDelete)!!.performClick()
        val rate = shown<RecommendationDialog>()
        rate.findViewById<View>(R.id.cbRateFive)!!.performClick()
        rate.findViewById<View>(R.id.tvSubmit)!!.performClick()
        assertTrue(idleUntil { shadowOf(activity).resultCode == Activity.RESULT_OK })
        val page = URL(System.getProperty("app.backend.url") + "/dove/public/v2/view?list_id=5007").readText()
        assertTrue(page, page.contains("\"error\""))
        val listing = URL(System.getProperty("app.backend.url") + "/eagle/v1/search/include/featured?q=Laptop").readText()
        assertTrue(listing, !listing.contains("5007"))
        val carousel = URL(System.getProperty("app.backend.url") + "/v1/app/ads?category=5000").readText()
        assertTrue(carousel, !carousel.contains("5007"))
        val byAdId = URL(System.getProperty("app.backend.url") + "/eagle/v1/search?ad_id=105007").readText()
        assertTrue(byAdId, !byAdId.contains("5007"))
    }

    private inline fun <reified D : Dialog> shown(): D =
        ShadowDialog.getShownDialogs().last { it is D && it.isShowing } as D
}
