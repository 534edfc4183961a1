package com.melnotix.liveads.ui.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.bottomsheet.DeleteAdBottomSheet
import app.dashboard.bottomsheet.ManageAdBottomSheet
import app.ui.binding2.PublishedAdItemBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import recommendation.RecommendationDialog

/** Manage an ad and delete it with a reason, rating the experience: the backend takes the delete and the screen reports it (RESULT_OK). */
@RunWith(RobolectricTestRunner::class)
class DeleteAdJobTest : LocalBackendTest() {

    /** Signed in as the stand-in's ad owner, user 1. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun deletesAnAdWithAReason() {
        val activity = Robolectric.buildActivity(UserAdsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvUserAds)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        DataBindingUtil.getBinding<PublishedAdItemBinding>(item)!!.tvViewsLabel.performClick()
        shown<ManageAdBottomSheet>().findViewById<View>(R.id.tvDeleteAd)!!.performClick()
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().any { it is DeleteAdBottomSheet && it.isShowing } })
        val sheet = shown<DeleteAdBottomSheet>()
        sheet.findViewById<ViewGroup>(R.id.llChooser)!!.getChildAt(0).findViewById<View>(R.id.chooser_text).performClick()
        sheet.findViewById<View>(R.id.tvDelete)!!.performClick()
        val rate = shown<RecommendationDialog>()
        rate.findViewById<View>(R.id.cbRateFive)!!.performClick()
        rate.findViewById<View>(R.id.tvSubmit)!!.performClick()
        assertTrue(idleUntil { shadowOf(activity).resultCode == Activity.RESULT_OK })
    }

    private inline fun <reified D : Dialog> shown(): D =
        ShadowDialog.getShownDialogs().last { it is D && it.isShowing } as D
}
