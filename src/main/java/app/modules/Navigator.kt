package app.modules

import android.app.Application
import android.content.Context

/**
 * The application's session steps that modules run on sign-in and sign-out; the application
 * provides it through router.AppRouter.navigator().
 */
interface Navigator {
    fun onLogout()

    fun onChatLogin()

    fun onLogin()

    fun onLoginCompleted()

    fun initialize(applicationContext: Context, application: Application)
}
