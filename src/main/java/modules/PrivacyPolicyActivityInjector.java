package modules;

import com.melnotix.my.activities.PrivacyPolicyActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of PrivacyPolicyActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface PrivacyPolicyActivityInjector extends AndroidInjector<PrivacyPolicyActivity> {

  interface Factory extends AndroidInjector.Factory<PrivacyPolicyActivity> {
    @Override
    PrivacyPolicyActivityInjector create(PrivacyPolicyActivity instance);
  }
}
