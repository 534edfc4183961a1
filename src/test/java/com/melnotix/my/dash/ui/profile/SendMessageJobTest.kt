package com.melnotix.my.dash.ui.profile

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Message a pro seller: the mail service accepts the message and the form closes with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class SendMessageJobTest : LocalBackendTest() {

    @Test
    fun sendsMessageToStore() {
        // As the store's profile opens it when the profile was opened by a link (no ad behind it).
        val intent = Intent(RuntimeEnvironment.getApplication(), SendMessageActivity::class.java)
            .putExtra("store_id", "301")
            .putExtra("store_user_id", "7001")
            .putExtra("user_pro", true)
        val activity = Robolectric.buildActivity(SendMessageActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etFieldMessage).setText("Is the car still available?")
        activity.findViewById<EditText>(R.id.etFieldName).setText("Aina")
        activity.findViewById<EditText>(R.id.etFieldMail).setText("aina@example.com")
        activity.findViewById<EditText>(R.id.etFieldMobileNumber).setText("0123456789")
        activity.findViewById<TextView>(R.id.btnSendMessage).performClick()

        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
