/*
 * Logs the user out when the stored session has expired. A dependency component built from the
 * application context supplies the AuthViewModel, and clearIfExpired checks UserSession and calls
 * forceLogout when it reports EXPIRED.
 */
package app.favourite

import android.app.Application
import android.content.Context
import app.injection.AppComponent
import app.injection.AppComponent2
import app.loading.LazyCreator
import auth.AuthViewModel
import session.SessionState
import session.UserSession

class AppExpiryChecker private constructor(appContext: Context) {

  companion object : LazyCreator<AppExpiryChecker, Context>(::AppExpiryChecker)

  private val appComponent: AppComponent by lazy {
    AppComponent2.builder()
      .application(appContext.applicationContext as Application)
      .build()
  }
  /**
   * This eager initializer reads appComponent, so the lazy component is built while the
   * constructor runs.
   */
  private val sessionManager: AuthViewModel = appComponent.createAuthViewModel()

  /**
   * Returns true only when a forced logout was done, so callers can tell whether the session was
   * cleared.
   */
  fun clearIfExpired(context: Context): Boolean {
    return if (UserSession(context).sessionState() == SessionState.EXPIRED) {
      sessionManager.forceLogout(context)
      true
    } else {
      false
    }
  }
}
