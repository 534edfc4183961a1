package modules;

import com.melnotix.auth.ForgotAuthPasswordActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of ForgotAuthPasswordActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface ForgotAuthPasswordActivityInjector extends AndroidInjector<ForgotAuthPasswordActivity> {

  interface Factory extends AndroidInjector.Factory<ForgotAuthPasswordActivity> {
    @Override
    ForgotAuthPasswordActivityInjector create(ForgotAuthPasswordActivity instance);
  }
}
