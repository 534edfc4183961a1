package com.melnotix.insertad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.InsertAdRoutes
import backend.LocalBackendTest
import com.melnotix.insertad.components.DynamicTextInputView
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.liveads.ui.activity.UserAdsActivity
import com.melnotix.my.R
import com.melnotix.model.auth.NuAuthAccount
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

/** Edit one's own ad: the form loads the ad's values, and the changed page reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class EditAdJobTest : LocalBackendTest() {

    /** Signs in as the stand-in's user 1, the owner of its ads, as the program keeps an account after a login. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun changesThePriceOfAnAd() {
        // As my ads' edit opens it: the ad's ad_id (list 5001).
        val intent = Intent(RuntimeEnvironment.getApplication(), InsertAdActivity::class.java)
            .putExtra("ad_id", "105001")
        val activity = Robolectric.buildActivity(InsertAdActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The price shows as the form formats numbers (digits as the ad has them).
        assertTrue(idleUntil { field(root, "price")?.text?.filter { it.isDigit() }?.toString() == "21500" })
        assertEquals("Compact hatchback, one owner", field(root, "subject")!!.text.toString())

        field(root, "price")!!.setText("19900")
        // The field keeps its value in the form's store a moment after typing.
        assertTrue(idleUntil { SolraNorStore.adsData.ads["price"]?.toString() == "19900" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button(root, "Next").performClick()
        assertTrue(idleUntil { InsertAdRoutes.edits("105001").has("price") })
        assertEquals(19900, InsertAdRoutes.edits("105001")["price"].asInt)
        assertEquals("Compact hatchback, one owner", InsertAdRoutes.edits("105001")["subject"].asString)

        // My ads show the ad at its new price.
        val list = Robolectric.buildActivity(UserAdsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvUserAds)
        assertTrue(idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 9600)
            views<TextView>(list).any { it.text.filter { c -> c.isDigit() }.toString() == "19900" }
        })
    }

    /** The text field of a form template, by the template id its tag names. */
    private fun field(root: View, id: String): EditText? =
        views<DynamicTextInputView>(root).firstOrNull { "@$id@" in it.tag.toString() }
            ?.let { views<EditText>(it).firstOrNull() }

    private fun button(root: View, label: String): Button = views<Button>(root).first { it.text == label }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
