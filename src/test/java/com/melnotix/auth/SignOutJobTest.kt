/*
 * Checks that the drawer's logout item ends the session. The test signs in through the sign-in
 * screen, opens the home page and fires the logout menu action. It then reads the signed-in state
 * back from UserSession and UserAccount.
 */
package com.melnotix.auth

import backend.LocalBackendTest
import com.google.android.material.navigation.NavigationView
import com.melnotix.model.UserAccount
import com.melnotix.my.R
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** Sign out from the drawer: the signed-in account and user data are dropped. */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest : LocalBackendTest() {

    @Test
    fun drawerLogoutSignsOut() {
        signInOnScreen()

        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().get()
        val drawer = home.findViewById<NavigationView>(R.id.left_drawer)!!
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer on screen.
        drawer.menu.performIdentifierAction(R.id.ll_menu_logout, 0)

        // Logout settles asynchronously, so the looper runs until the stored account is gone, and
        // the two checks after it read that settled state.
        assertTrue(idleUntil { UserSession(home).getAccount() == null })
        assertFalse(UserAccount.userData.isUserLogin())
        assertNull(UserSession(home).userId)
    }
}
