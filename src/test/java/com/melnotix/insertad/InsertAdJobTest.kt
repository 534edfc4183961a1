package com.melnotix.insertad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import backend.InsertAdRoutes
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.insertad.components.DynamicTextInputView
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.UserAccount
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

/** Post an ad: the form's pages come from the backend, and submitting the last page posts the ad. */
@RunWith(RobolectricTestRunner::class)
class InsertAdJobTest : LocalBackendTest() {

    /** Signs in as the stand-in's user 1, as the program keeps an account after a login. */
    @Before
    fun signIn() {
        val context = RuntimeEnvironment.getApplication()
        UserAccount.setUserDataPreferences(context, mapOf(UserAccount.USER_ID to "1", UserAccount.EMAIL to "aina@example.com"))
        SharedPreferencesUtils.saveEncodedObject(context, "nuAuth",
            NuAuthAccount("1", "aina@example.com", "Aina", "Rahman", "access-1", "refresh-1", "legacy-1", "iris-1"))
    }

    @Test
    fun postsTheAdPageByPage() {
        // As the drawer's "sell" item opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), InsertAdActivity::class.java)
        val activity = Robolectric.buildActivity(InsertAdActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(idleUntil { field(root, "subject") != null })
        field(root, "subject")!!.setText("Road bike, 54cm frame")
        field(root, "price")!!.setText("1200")
        // Each field keeps its value in the form's store a moment after typing.
        assertTrue(idleUntil { SolraNorStore.adsData.ads.keys.containsAll(listOf("subject", "price")) })
        click(button(root, "Next"))

        assertTrue(idleUntil { field(root, "body") != null })
        field(root, "body")!!.setText("Lightly used, serviced last month.")
        assertTrue(idleUntil { SolraNorStore.adsData.ads.containsKey("body") })
        click(button(root, "Submit"))
        assertTrue(idleUntil { InsertAdRoutes.postedAds().isNotEmpty() })
        val ad = InsertAdRoutes.postedAds().last()
        assertEquals("Road bike, 54cm frame", ad["subject"].asString)
        assertEquals(1200, ad["price"].asInt)
        assertEquals("Lightly used, serviced last month.", ad["body"].asString)
    }

    /** The text field of a form template, by the template id its tag names. */
    private fun field(root: View, id: String): EditText? =
        views<DynamicTextInputView>(root).firstOrNull { "@$id@" in it.tag.toString() }
            ?.let { views<EditText>(it).firstOrNull() }

    /** A tap, a second after the last: the form's buttons drop taps within a second of the one before. */
    private fun click(button: Button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
    }

    private fun button(root: View, label: String): Button = views<Button>(root).first { it.text == label }

    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
