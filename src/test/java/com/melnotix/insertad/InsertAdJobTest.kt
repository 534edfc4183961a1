package com.melnotix.insertad

import android.Manifest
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
import adapter.DropDownGroupAdapter
import com.melnotix.insertad.components.DropdownGroupView
import com.melnotix.insertad.components.DynamicTextInputView
import com.melnotix.insertad.components.ImageUploadView
import com.melnotix.mudah_camera.ui.GalleryActivity
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.components.SubSectionView
import com.melnotix.liveads.ui.activity.UserAdsActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Post an ad: the form's pages come from the backend; submitting the last page posts the ad, which then shows in my ads. */
@RunWith(RobolectricTestRunner::class)
class InsertAdJobTest : LocalBackendTest() {

    /** Registered on the sign-up tab as a new user, whom the posted ad then belongs to. */
    @Before
    fun signUp() = signUpOnScreen("first.seller@example.com", "sell1234")

    @Test
    fun postsTheAdPageByPage() {
        // As the drawer's "sell" item opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), InsertAdActivity::class.java)
        val form = Robolectric.buildActivity(InsertAdActivity::class.java, intent).setup()
        val activity = form.get()
        val root = activity.window.decorView
        assertTrue(idleUntil { field(root, "subject") != null })
        // The page's sub-section shows its title in its title view.
        assertEquals("Ad details", views<SubSectionView>(root).first().findViewById<TextView>(R.id.title).text.toString())
        field(root, "subject")!!.setText("Mechanical keyboard, full size")
        field(root, "price")!!.setText("1200")
        // The category is picked from its options, the area under its region on the grouped drop-down's screen.
        click(views<TextView>(root).first { it.text == "Computers" })
        val area = views<EditText>(views<DropdownGroupView>(root).single()).single()
        click(area)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DropDownGroupActivity::class.java.name, pick.intent.component?.className)
        val groups = Robolectric.buildActivity(DropDownGroupActivity::class.java, pick.intent).setup().get()
        val options = views<RecyclerView>(groups.window.decorView).single { it.adapter is DropDownGroupAdapter }
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        click(options.findContainingItemView(views<TextView>(options).single { it.text == "Harbour Town" })!!)
        shadowOf(activity).receiveResult(pick.intent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        assertTrue(idleUntil { area.text.toString() == "South Region » Harbour Town" })
        // The photo field's empty slot opens the gallery, the camera and pictures allowed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val slots = views<RecyclerView>(views<ImageUploadView>(root).single()).single()
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        slots.layout(0, 0, 1080, 1920)
        click(slots.getChildAt(0))
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == GalleryActivity::class.java.name })
        shadowOf(activity).nextStartedActivity
        // Each field keeps its value in the form's store a moment after typing.
        assertTrue(idleUntil { SolraNorStore.adsData.ads.keys.containsAll(listOf("subject", "price", "category", "subarea")) })
        click(button(root, "Next"))

        assertTrue(idleUntil { field(root, "body") != null })
        field(root, "body")!!.setText("Lightly used, serviced last month.")
        assertTrue(idleUntil { SolraNorStore.adsData.ads.containsKey("body") })
        click(button(root, "Submit"))
        assertTrue(idleUntil { InsertAdRoutes.postedAds().isNotEmpty() })
        val ad = InsertAdRoutes.postedAds().last()
        assertEquals("Mechanical keyboard, full size", ad["subject"].asString)
        assertEquals(1200, ad["price"].asInt)
        assertEquals("Lightly used, serviced last month.", ad["body"].asString)
        assertEquals("301", ad["subarea"].asString)

        // The closing page shows the posted ad; its button opens the account's ads, where it is live.
        assertTrue(idleUntil { views<TextView>(root).any { it !is EditText && it.text == "Mechanical keyboard, full size" } })
        assertTrue(views<TextView>(root).any { it.text == "RM 1,200" })
        // Left for another app and back: the closing page keeps no draft of the posted ad.
        form.pause().resume()
        click(button(root, "View my ads"))
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val link = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(idleUntil { shadowOf(link).peekNextStartedActivity() != null })
        val myAds = Robolectric.buildActivity(UserAdsActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        val list = myAds.findViewById<RecyclerView>(R.id.rvUserAds)
        assertTrue(idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            views<TextView>(list).any { it.text.toString() == "Mechanical keyboard, full size" }
        })

        // The form left, Sell again opens a new ad: the posted one is no unfinished ad.
        form.pause().stop().destroy()
        val again = Robolectric.buildActivity(InsertAdActivity::class.java, intent).setup().get().window.decorView
        assertTrue(idleUntil { field(again, "subject") != null })
        assertTrue(field(again, "subject")!!.text.isEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** The text field of a form template, by the template id its tag names. */
    private fun field(root: View, id: String): EditText? =
        views<DynamicTextInputView>(root).firstOrNull { "@$id@" in it.tag.toString() }
            ?.let { views<EditText>(it).firstOrNull() }

    /** A tap, a second after the last: the form's buttons drop taps within a second of the one before. */
    private fun click(button: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
    }

    private fun button(root: View, label: String): Button = views<Button>(root).first { it.text == label }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
