package com.melnotix.insertad

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import backend.LocalBackendTest
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.my.R
import com.melnotix.auth.AuthActivity
import com.melnotix.my.dash.ui.adview.AdViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Apply for a job ad: signed in, the screen asks the backend for the ad's mini-CV form and shows what it answers. */
@RunWith(RobolectricTestRunner::class)
class ApplyJobJobTest : LocalBackendTest() {

    @Test
    fun anAdTheBackendDoesNotKnowShowsItsError() {
        signInAs("1")
        // As the ad view's apply-now opens it, for an ad the backend has no mini CV for.
        val intent = Intent(RuntimeEnvironment.getApplication(), ApplyJobActivity::class.java)
            .putExtra("ad_list_id", 9999)
            .putExtra("ad_id", "109999")
        val activity = Robolectric.buildActivity(ApplyJobActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { "No such ad: 9999" in texts(activity.window.decorView) })
    }

    @Test
    fun applyNowOnAJobAdOpensItsForm() {
        val ad = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
            .putStringArrayListExtra("all_list_id", arrayListOf("5009")).putExtra("grand_total", 1)
        val page = Robolectric.buildActivity(AdViewActivity::class.java, ad).setup().get()
        val bar = page.findViewById<ViewGroup>(R.id.adViewBottomBarView)
        assertTrue(idleUntil { bar.childCount > 0 })
        // Signed out, a job ad's reply asks for a sign-in first (the config's login-only categories).
        bar.children.first { "Apply Now" in texts(it) }.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        signInAs("1")
        bar.children.first { "Apply Now" in texts(it) }.performClick()
        val activity = Robolectric.buildActivity(ApplyJobActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(idleUntil { "Apply now" in texts(activity.window.decorView) })
        // Only a name given: the stand-in answers that the phone is required, shown under its field.
        views(activity.window.decorView).filterIsInstance<EditText>().first().setText("Aina Rahman")
        assertTrue(idleUntil { SolraNorStore.adsData.ads.isNotEmpty() })
        views(activity.window.decorView).filterIsInstance<Button>().first { it.text == "Apply now" }.performClick()
        assertTrue(idleUntil {
            views(activity.window.decorView).filterIsInstance<TextView>().any { it.text == "phone is required" && it.isShown }
        })
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
