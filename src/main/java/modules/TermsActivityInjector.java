package modules;

import com.melnotix.my.activities.TermsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of TermsActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface TermsActivityInjector extends AndroidInjector<TermsActivity> {

  interface Factory extends AndroidInjector.Factory<TermsActivity> {
    @Override
    TermsActivityInjector create(TermsActivity instance);
  }
}
