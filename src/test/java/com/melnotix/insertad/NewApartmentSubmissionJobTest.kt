/*
 * Drives the new apartment project flow end to end under Robolectric, against the local backend.
 * The insert-ad form shows a message with a clickable span, and clicking it starts the project
 * form for a result. That intent is replayed into a fresh NewApartmentSubmissionActivity. The test
 * fills each page's dynamic fields and waits until the shared ad store holds the typed values
 * before moving on with spaced taps. It ends by checking the thank-you page and the project the
 * backend recorded, finding every view by walking the whole view tree.
 */
package com.melnotix.insertad

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding2.InsertAdPagerBaseBinding
import backend.InsertAdRoutes
import backend.LocalBackendTest
import com.melnotix.insertad.components.DynamicTextInputView
import com.melnotix.insertad.components.SolraNorStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** New apartment project: the insert-ad form links to its form, which loads its pages. */
@RunWith(RobolectricTestRunner::class)
class NewApartmentSubmissionJobTest : LocalBackendTest() {

    /** Signs in as the stand-in's user 1, as the program keeps an account after a login. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun formOpensFromTheInsertAdForm() {
        val form = Robolectric.buildActivity(InsertAdActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), InsertAdActivity::class.java)).setup().get()
        // Waits for the apartment-project message to be shown before the next line looks it up,
        // since first throws when nothing matches.
        assertTrue(idleUntil { views<TextView>(form.window.decorView).any { it.text.contains("apartment project") } })
        val message = views<TextView>(form.window.decorView).first { it.text.contains("apartment project") }
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(message) }
        // The condition never holds, so the result is not checked; the call only lets the work
        // queued by the span click run.
        idleUntil { false }
        // nextStartedActivityForResult is read because the span starts the project form for a
        // result, and its intent becomes the new activity's.
        val activity = Robolectric.buildActivity(NewApartmentSubmissionActivity::class.java,
            shadowOf(form).nextStartedActivityForResult.intent).setup().get()
        val binding = DataBindingUtil.getBinding<InsertAdPagerBaseBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
        // Its pages, the last one the thank-you page shown once the project is sent.
        assertTrue(idleUntil { binding.insertAdPager.adapter != null })
        // Three pages: two of fields and, at index 2, the thank-you page.
        assertEquals(3, binding.insertAdPager.adapter?.itemCount)
        // Filled in and sent page by page, it ends on the thank-you page.
        val root = activity.window.decorView
        assertTrue(idleUntil { field(root, "project_name") != null })
        field(root, "project_name")!!.setText("Harbour Residences")
        field(root, "developer")!!.setText("Lee Builders")
        field(root, "units")!!.setText("120")
        // The typed values have to reach the shared ad store before Next is tapped, so the page
        // moves on with them.
        assertTrue(idleUntil { SolraNorStore.helper.adsData.ads.keys.containsAll(listOf("project_name", "developer", "units")) })
        click(views<Button>(root).first { it.text == "Next" })
        assertTrue(idleUntil { field(root, "contact_name") != null })
        field(root, "contact_name")!!.setText("Aina")
        field(root, "phone")!!.setText("0123456789")
        assertTrue(idleUntil { SolraNorStore.helper.adsData.ads.keys.containsAll(listOf("contact_name", "phone")) })
        click(views<Button>(root).first { it.text == "Submit" })
        // Index 2 is the third page, so both the pager position and a shown text confirm the
        // thank-you page.
        assertTrue(idleUntil { binding.insertAdPager.currentItem == 2 && views<TextView>(root).any { it.isShown && it.text.startsWith("Thank you") } })
        // last() takes the most recent project the backend holds, which is this submission.
        assertEquals("Harbour Residences", InsertAdRoutes.apartmentProjects().last()["project_name"].asString)
    }

    private fun field(root: View, id: String): EditText? =
        views<DynamicTextInputView>(root).firstOrNull { "@$id@" in it.tag.toString() }
            ?.let { views<EditText>(it).firstOrNull() }

    /** A tap, a second after the last: the form's buttons drop taps within a second of the one before. */
    private fun click(button: View) {
        // idleFor moves the main looper clock a second ahead and runs whatever falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
    }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Depth-first walk that lists each view before its children, so the root is always included
     * and leaves come out in layout order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
