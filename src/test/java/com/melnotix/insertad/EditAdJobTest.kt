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
import com.melnotix.my.dash.ui.adview.AdViewActivity
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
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

/** Edit one's own ad: the form loads the ad's values, the changed pages reach the backend, and the ad shows its edits. */
@RunWith(RobolectricTestRunner::class)
class EditAdJobTest : LocalBackendTest() {

    /** Signs in as the stand-in's user 1, the owner of its ads, as the program keeps an account after a login. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun changesThePriceOfAnAd() {
        // The ad's page, opened from my ads, stays open under the edit form.
        val before = adPageFromMyAds("RM 21,500", "0 views")
        assertTrue(idleUntil { views<TextView>(before).any { it.text.toString() == "RM 21,500" } })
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
        click(button(root, "Next"))
        assertTrue(idleUntil { InsertAdRoutes.edits("105001").has("price") })
        assertEquals(19900, InsertAdRoutes.edits("105001")["price"].asInt)
        assertEquals("Compact hatchback, one owner", InsertAdRoutes.edits("105001")["subject"].asString)

        // The description page holds the ad's own description; Save closes the form on its closing page.
        assertTrue(idleUntil { field(root, "body")?.text?.toString() ==
            "Well kept 1.3 litre hatchback, one careful owner since new. Serviced on time, new tyres last month." })
        assertTrue(idleUntil { SolraNorStore.adsData.ads.containsKey("body") })
        click(button(root, "Save"))
        assertTrue(idleUntil { views<Button>(root).any { it.text == "View my ads" && it.isShown } })
        assertTrue(views<TextView>(root).any { it.text == "RM 19,900" && it.isShown })

        // Its button opens my ads, which show the ad at its new price, its page seen once; its page opened again shows it too.
        click(button(root, "View my ads"))
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val link = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(idleUntil { shadowOf(link).peekNextStartedActivity() != null })
        val after = adPageFromMyAds("RM 19,900", "1 view", shadowOf(link).nextStartedActivity)
        assertTrue(idleUntil { views<TextView>(after).any { it.text.toString() == "RM 19,900" } })
    }

    /** Opens my ads (by [intent], as the drawer does without one) and taps the row of the ad (shown at [price], [seen]): the ad's page that opens. */
    private fun adPageFromMyAds(price: String, seen: String, intent: Intent? = null): View {
        val myAds = Robolectric.buildActivity(UserAdsActivity::class.java, intent).setup().get()
        val list = myAds.findViewById<RecyclerView>(R.id.rvUserAds)
        var row: View? = null
        assertTrue(idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 9600)
            row = views<TextView>(list).firstOrNull { it.text.toString() == price }?.let { list.findContainingItemView(it) }
            row != null && views<TextView>(row!!).any { it.text.toString() == seen }
        })
        row!!.performClick()
        return Robolectric.buildActivity(AdViewActivity::class.java, shadowOf(myAds).nextStartedActivity).setup().get().window.decorView
    }

    /** A tap, a second after the last: the form's buttons drop taps within a second of the one before. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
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
