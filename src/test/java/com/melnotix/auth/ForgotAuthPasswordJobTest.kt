/*
 * Drives the forgot-password screen against the local backend and checks what it shows.
 * requestReset opens the activity, types an email, taps submit and returns the toast's text. Each
 * test then compares that text with the service's reply for a registered address or an unknown
 * one.
 */
package com.melnotix.auth

import android.content.Intent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Reset a forgotten password: the service's answer for a registered and an unknown email is shown. */
@RunWith(RobolectricTestRunner::class)
class ForgotAuthPasswordJobTest : LocalBackendTest() {

    private fun requestReset(email: String): String? {
        // As the sign-in tab's "forgot password" link opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgotAuthPasswordActivity::class.java)
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById looks them up.
        val activity = Robolectric.buildActivity(ForgotAuthPasswordActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.email)!!.setText(email)
        activity.findViewById<View>(R.id.submit)!!.performClick()
        // The reply arrives asynchronously, so the looper is run until any toast exists, and that
        // toast's text is read again as the result.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun sendsResetLinkToRegisteredEmail() {
        assertEquals(
            "A link to reset your password has been sent to aina@example.com",
            requestReset("aina@example.com")
        )
    }

    @Test
    fun unknownEmailShowsServiceMessage() {
        // Only the start of the message is checked, so the rest of the service's wording can
        // change without failing the test.
        assertTrue(requestReset("nobody@example.com")!!.startsWith("No account with the email"))
    }
}
