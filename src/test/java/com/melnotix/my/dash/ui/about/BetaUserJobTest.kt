/*
 * Fills the beta sign-up form's name, email and mobile fields, sends it, and waits until the
 * screen finishes after the backend's reply. It then checks the thank-you toast.
 */
package com.melnotix.my.dash.ui.about

import android.view.View
import android.widget.EditText
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Beta programme sign-up: the form goes to the backend; once it accepts, the screen thanks the user and closes. */
@RunWith(RobolectricTestRunner::class)
class BetaUserJobTest : LocalBackendTest() {

    @Test
    fun signsUp() {
        val activity = Robolectric.buildActivity(BetaUserActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etFieldName).setText("Aminah")
        activity.findViewById<EditText>(R.id.etFieldMail).setText("aminah@example.com")
        activity.findViewById<EditText>(R.id.etFieldMobileNumber).setText("0123456789")
        activity.findViewById<View>(R.id.btnSend).performClick()

        // The reply arrives asynchronously, so finishing is polled for. The toast is read only
        // after that, since both follow the accepted reply.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.beta_user_dialog_toast_hint), ShadowToast.getTextOfLatestToast())
    }
}
