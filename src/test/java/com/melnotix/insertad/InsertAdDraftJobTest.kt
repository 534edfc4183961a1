package com.melnotix.insertad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import adapter.DropDownGroupAdapter
import androidx.recyclerview.widget.RecyclerView
import backend.InsertAdRoutes
import backend.LocalBackendTest
import com.melnotix.insertad.components.DropdownGroupView
import com.melnotix.insertad.components.DynamicTextInputView
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Keep a draft: leaving a page of the new-ad form saves it; the form opened again offers it, its fields filled. */
@RunWith(RobolectricTestRunner::class)
class InsertAdDraftJobTest : LocalBackendTest() {

    /** Signed in as user 6001, whom the other post-an-ad tests leave without a draft; the stand-in keeps drafts by caller. */
    @Before
    fun signIn() = signInAs("6001")

    @Test
    fun keepsTheDraftAndOffersItAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InsertAdActivity::class.java)
        val first = Robolectric.buildActivity(InsertAdActivity::class.java, intent).setup()
        var root = first.get().window.decorView
        assertTrue(idleUntil { field(root, "subject") != null })
        // The form opens on the details of the caller's own account (the user-details call).
        assertEquals("siti@example.com", SolraNorStore.matchParams["email"])
        field(root, "subject")!!.setText("Tablet 10 inch, with case")
        field(root, "price")!!.setText("450")
        click(views<TextView>(root).first { it.text == "Computers" })
        // The area is picked under its region, on the grouped drop-down's screen.
        click(views<EditText>(views<DropdownGroupView>(root).single()).single())
        val pick = shadowOf(first.get()).nextStartedActivityForResult
        val groups = Robolectric.buildActivity(DropDownGroupActivity::class.java, pick.intent).setup().get()
        val options = views<RecyclerView>(groups.window.decorView).single { it.adapter is DropDownGroupAdapter }
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        click(options.findContainingItemView(views<TextView>(options).single { it.text == "Harbour Town" })!!)
        shadowOf(first.get()).receiveResult(pick.intent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        assertTrue(idleUntil { SolraNorStore.adsData.ads.keys.containsAll(listOf("subject", "price", "category", "subarea")) })
        click(views<Button>(root).first { it.text == "Next" })
        assertTrue(idleUntil { InsertAdRoutes.draft("6001")["subject"]?.asString == "Tablet 10 inch, with case" })
        assertEquals(450, InsertAdRoutes.draft("6001")["price"].asInt)
        first.pause().stop().destroy()

        // Opened again, the form comes back from the draft: the program offers to continue it.
        root = Robolectric.buildActivity(InsertAdActivity::class.java, intent).setup().get().window.decorView
        assertTrue(idleUntil { field(root, "subject")?.text?.toString() == "Tablet 10 inch, with case" })
        // Its category and area come back selected.
        assertTrue(views<TextView>(root).single { it.text == "Computers" }.isSelected)
        assertEquals("South Region » Harbour Town", views<EditText>(views<DropdownGroupView>(root).single()).single().text.toString())

        // Starting a new ad instead drops the draft and empties the form.
        click(ShadowDialog.getShownDialogs().single { it.isShowing }.findViewById(R.id.tvStartNewAd))
        assertTrue(idleUntil { InsertAdRoutes.draft("6001").isEmpty && field(root, "subject")?.text.isNullOrEmpty() })
    }

    private fun field(root: View, id: String): EditText? =
        views<DynamicTextInputView>(root).firstOrNull { "@$id@" in it.tag.toString() }
            ?.let { views<EditText>(it).firstOrNull() }

    /** A tap, a second after the last: the form's buttons drop taps within a second of the one before. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
