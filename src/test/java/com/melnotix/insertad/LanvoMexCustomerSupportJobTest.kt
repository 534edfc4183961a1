package com.melnotix.insertad

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import backend.LocalBackendTest
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.insertad.components.SolraNorStore
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** A complaint about a safe deal: the escrow's form asks for the description, then is sent and kept on the transaction. */
@RunWith(RobolectricTestRunner::class)
class LanvoMexCustomerSupportJobTest : LocalBackendTest() {

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(view: View): List<T> = views(view).filterIsInstance<T>()

    @Test
    fun complaintReachesTheTransaction() {
        signInAs("1")
        // As the transaction list's customer-support link opens it, for the buyer's deal 9002.
        val intent = Intent(RuntimeEnvironment.getApplication(), LanvoMexCustomerSupportActivity::class.java)
            .putExtra("transaction_id", "9002")
            .putExtra("ad_id", "105006")
        val activity = Robolectric.buildActivity(LanvoMexCustomerSupportActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The field and Submit show; Retry stays hidden while the form loaded.
        assertTrue(idleUntil { find<EditText>(root).any { it.isShown } && find<Button>(root).any { it.isShown && it.text.toString() == "Submit" } })
        assertTrue(find<Button>(root).none { it.isShown && it.text.toString() == "Retry" })

        fun submit() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within a second of the last are dropped
            find<Button>(root).first { it.text.toString() == "Submit" }.performClick()
        }
        // Empty, the description gets its field error.
        submit()
        assertTrue(idleUntil { find<TextInputLayout>(root).any { it.error?.toString() == "Tell us what went wrong" } })

        find<EditText>(root).first().setText("The item never arrived")
        assertTrue(idleUntil { SolraNorStore.adsData.ads["description"] == "The item never arrived" })
        submit()

        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Your complaint about transaction 9002 was sent to customer support",
            shadowOf(activity).resultIntent.getStringExtra("lanvoMexComplaintFormMessage"))
        // The stand-in keeps it on the deal: the buyer's list now shows the support message.
        val deals = URL("http://127.0.0.1:${server.address.port}/escrow/private/v1/transactions?role=buyer").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer " + UserSession(activity).accessToken()) }
            .getInputStream().reader().readText()
        assertTrue(deals.contains("\"customer_support_message\":\"Complaint sent to customer support\""))
    }
}
