package session;

import android.content.Context;
import app.inject.Factory;
import javax.inject.Provider;

/**
 * Builds a new UserSession on every get(), from the values its providers give at that moment.
 */
public final class UserSession_Factory implements Factory<UserSession> {
  private final Provider<Context> applicationContextProvider;

  public UserSession_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserSession get() {
    return newInstance(applicationContextProvider.get());
  }

  public static UserSession_Factory create(Provider<Context> applicationContextProvider) {
    return new UserSession_Factory(applicationContextProvider);
  }

  public static UserSession newInstance(Context applicationContext) {
    return new UserSession(applicationContext);
  }
}
