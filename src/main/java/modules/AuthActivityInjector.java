package modules;

import com.melnotix.auth.AuthActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of AuthActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface AuthActivityInjector extends AndroidInjector<AuthActivity> {

  interface Factory extends AndroidInjector.Factory<AuthActivity> {
    @Override
    AuthActivityInjector create(AuthActivity instance);
  }
}
