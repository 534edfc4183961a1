/*
 * Opens the authentication activity with is_signin set and checks that its custom Google button
 * starts another activity for a result, with request code 9001.
 */
package com.melnotix.auth

import android.content.Intent
import android.view.View
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sign-in screen's Google button starts its sign-in for a result. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInJobTest : LocalBackendTest() {

    @Test
    fun googleButtonStartsSignIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java)
            .putExtra("is_signin", true)
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // The button may be added after setup, so the looper runs until it is in the view tree
        // before it is clicked.
        idleUntil { activity.findViewById<View>(R.id.google_login_custom) != null }

        activity.findViewById<View>(R.id.google_login_custom)!!.performClick()
        // Robolectric records started activities instead of launching them;
        // nextStartedActivityForResult hands back the first one not yet taken, or null if none was
        // started.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(started)
        assertEquals(9001, started.requestCode)
    }
}
