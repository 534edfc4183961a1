/*
 * Runs sign-in and registration through AuthActivity against the local backend, typing into the
 * real fields and clicking submit. openAuth starts the screen on the wanted tab and waits for its
 * first field. Each test then polls with idleUntil until the session, the static UserAccount data
 * and the finishing activity agree, since the requests finish on background threads. The last test
 * reaches the sign-up tab from a deep link instead.
 */
package com.melnotix.auth

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import android.widget.EditText
import backend.LocalBackendTest
import androidx.lifecycle.ViewModelProvider
import auth.AuthViewModel
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.model.Status
import com.melnotix.model.UserAccount
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** Sign in and register with email and password: the signed-in account is kept with its profile. */
@RunWith(RobolectricTestRunner::class)
class AuthJobTest : LocalBackendTest() {

    /** Opens the sign-in screen as the drawer does for a login-gated entry, on the given tab. */
    private fun openAuth(signIn: Boolean): AuthActivity {
        // These are the same extras the base class signUpOnScreen passes; is_signin picks the tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java)
            .putExtra("from", "back_to_previous_activity")
            .putExtra("is_signin", signIn)
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        val field = if (signIn) R.id.email else R.id.registerEditTextEmail
        // The tab's fields appear only after the main looper runs. The wait's result is not
        // checked, so a missing field fails at the next findViewById!!.
        idleUntil { activity.findViewById<View>(field) != null }
        return activity
    }

    @Test
    fun signsInWithEmailAndPassword() {
        val activity = openAuth(signIn = true)
        // The email is typed with a capital first letter, while the stored email asserted below is
        // all lower case.
        activity.findViewById<EditText>(R.id.email)!!.setText("Aina@example.com")
        activity.findViewById<EditText>(R.id.password_sign_in)!!.setText("secret123")
        activity.findViewById<CheckBox>(R.id.optin)!!.isChecked = true
        activity.findViewById<View>(R.id.submit)!!.performClick()

        // The stand-in's user 1, with the profile read after the sign-in; the sign-in screen then closes.
        assertTrue(idleUntil { UserSession(activity).userId == "1" && UserAccount.userData.isUserLogin() && activity.isFinishing })
        assertEquals("aina@example.com", UserAccount.userData.email)
        assertEquals("Aina Rahman", UserAccount.userData.getFullName())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val activity = openAuth(signIn = true)
        // The login state comes from the activity's own view model through its factory. It is
        // taken before submit so the error can be observed on it.
        val state = ViewModelProvider(activity, activity.viewModelFactory)[AuthViewModel::class.java].getLoginState()
        activity.findViewById<EditText>(R.id.email)!!.setText("aina@example.com")
        activity.findViewById<EditText>(R.id.password_sign_in)!!.setText("wrong-pass")
        activity.findViewById<CheckBox>(R.id.optin)!!.isChecked = true
        activity.findViewById<View>(R.id.submit)!!.performClick()

        // The service answers 401; no account is stored. (The static user data is left out: an
        // earlier test's sign-in may still be finishing on a background thread.)
        assertTrue(idleUntil { state.value?.status == Status.ERROR })
        // The status is the string "401" from the first error entry. Each ?. makes a missing part
        // fail the assertion instead of throwing.
        assertEquals("401", state.value?.errors?.errors?.firstOrNull()?.status)
        assertNull(UserSession(activity).getAccount())
        // The service's own message, on the password field.
        assertEquals("Incorrect email or password", activity.findViewById<TextInputLayout>(R.id.passw_input_layout)!!.error)
    }

    @Test
    fun registersNewUserAndSignsThemIn() {
        val activity = openAuth(signIn = false)
        activity.findViewById<EditText>(R.id.registerEditTextEmail)!!.setText("new.user@example.com")
        activity.findViewById<EditText>(R.id.registerPassword)!!.setText("newpass1")
        activity.findViewById<EditText>(R.id.registerEditTextConfirmPassword)!!.setText("newpass1")
        activity.findViewById<View>(R.id.registerSubmit)!!.performClick()

        // The email is matched too, so data left over from another signed-in user cannot satisfy
        // the wait.
        assertTrue(idleUntil {
            UserAccount.userData.isUserLogin() && UserAccount.userData.email == "new.user@example.com" && activity.isFinishing
        })
        // A new user id, issued by the sign-in service and kept with the tokens.
        val userId = UserSession(activity).userId
        // The session's user id must be the one stored as the member id.
        assertEquals(userId, UserAccount.userData.userMemberId)
        // It must differ from the existing user 1, which shows that registration created a new
        // account.
        assertNotEquals("1", userId)
    }

    @Test
    fun emailWithALongDomainEndingRegistersAndSignsIn() {
        // Registration runs first through the base class helper, so the account exists before the
        // second screen signs in with it.
        signUpOnScreen("new.user@mail.online", "newpass1")
        val activity = openAuth(signIn = true)
        activity.findViewById<EditText>(R.id.email)!!.setText("new.user@mail.online")
        activity.findViewById<EditText>(R.id.password_sign_in)!!.setText("newpass1")
        activity.findViewById<CheckBox>(R.id.optin)!!.isChecked = true
        activity.findViewById<View>(R.id.submit)!!.performClick()

        assertTrue(idleUntil { activity.isFinishing })
        // With ?. a missing layout also passes as null. The check is that no email error was set
        // for the longer domain ending.
        assertNull(activity.findViewById<TextInputLayout>(R.id.email_input_layout)?.error)
    }

    @Test
    fun signUpLinkOpensTheSignUpTab() {
        // The link's host is the local backend's, read from the property the base class sets
        // before the class runs.
        val link = Uri.parse(System.getProperty("app.backend.url") + "/signup")
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // The helper's started intent goes straight to AuthActivity, so the tab comes only from
        // what the helper put in that intent.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(helper).nextStartedActivity).setup().get()

        // The toolbar title is checked right after setup, but the register field is polled because
        // it only shows once the looper has run.
        assertEquals(activity.getString(R.string.sign_up_title), activity.findViewById<TextView>(R.id.toolbar_action_title).text.toString())
        assertTrue(idleUntil { activity.findViewById<View>(R.id.registerEditTextEmail)?.isShown == true })
    }
}
