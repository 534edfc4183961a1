/*
 * Writes a UserSession into the sessionManager field of an AboutMenuChooser. injectMembers pulls
 * one value from the provider given at construction and passes it to the static injectUserSession,
 * which callers may also use directly with a session they already hold.
 */
package about;

import com.melnotix.my.activities.AboutMenuChooser;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.UserSession;

/**
 * Sets the injected members of AboutMenuChooser: only its UserSession.
 */
public final class AboutMenuChooserMembersInjector implements MembersInjector<AboutMenuChooser> {
  private final Provider<UserSession> userSessionProvider;

  public AboutMenuChooserMembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<AboutMenuChooser> create(Provider<UserSession> userSessionProvider) {
    return new AboutMenuChooserMembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(AboutMenuChooser instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(AboutMenuChooser instance, UserSession userSession) {
    // This overwrites any session already set on the instance.
    instance.sessionManager = userSession;
  }
}
