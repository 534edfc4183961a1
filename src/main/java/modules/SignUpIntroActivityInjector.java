package modules;

import com.melnotix.my.activities.SignUpIntroActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of SignUpIntroActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SignUpIntroActivityInjector extends AndroidInjector<SignUpIntroActivity> {

  interface Factory extends AndroidInjector.Factory<SignUpIntroActivity> {
    @Override
    SignUpIntroActivityInjector create(SignUpIntroActivity instance);
  }
}
