package app.modules

import android.app.Application
import android.content.Context
import login.LogoutType

/**
 * The application's session steps that modules run on sign-in and sign-out; the application
 * provides it through router.AppRouter.sessionActions() (session.SessionCleaner builds it).
 */
interface SessionActions {
    fun registerDevice()

    fun syncFavourites()

    fun logout(logoutType: LogoutType)

    fun resetFavouriteCache()

    fun initComponent(applicationContext: Context, application: Application)

    /** Called by chat after the first message about listing listId (ad itemId) is sent. */
    fun onFirstMessageSent(listId: String, itemId: String) {}
}
