package modules;

import com.melnotix.insertad.LanvoMexCustomerSupportActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LanvoMexCustomerSupportActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SafeDealCustomerSupportActivityInjector extends AndroidInjector<LanvoMexCustomerSupportActivity> {

  interface Factory extends AndroidInjector.Factory<LanvoMexCustomerSupportActivity> {
    @Override
    SafeDealCustomerSupportActivityInjector create(LanvoMexCustomerSupportActivity instance);
  }
}
