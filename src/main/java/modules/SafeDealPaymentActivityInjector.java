package modules;

import com.melnotix.lanvomex.activity.LanvoMexPaymentActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LanvoMexPaymentActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SafeDealPaymentActivityInjector extends AndroidInjector<LanvoMexPaymentActivity> {

  interface Factory extends AndroidInjector.Factory<LanvoMexPaymentActivity> {
    @Override
    SafeDealPaymentActivityInjector create(LanvoMexPaymentActivity instance);
  }
}
