/*
 * Fills UserDetailFragment's injected field once the fragment exists. injectMembers asks the
 * provider for a UserSession and stores it through injectUserSession.
 */
package userdetail;

import com.melnotix.profile.view.fragment.UserDetailFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.UserSession;

/**
 * Sets the injected members of UserDetailFragment: only its UserSession.
 */
public final class UserDetailFragmentMembersInjector implements MembersInjector<UserDetailFragment> {
  private final Provider<UserSession> userSessionProvider;

  public UserDetailFragmentMembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<UserDetailFragment> create(Provider<UserSession> userSessionProvider) {
    return new UserDetailFragmentMembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(UserDetailFragment instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(UserDetailFragment instance, UserSession userSession) {
    // The session is stored in the field named authManager, so the fragment reads it under that
    // name. The field must stay public because this class sits in another package.
    instance.authManager = userSession;
  }
}
