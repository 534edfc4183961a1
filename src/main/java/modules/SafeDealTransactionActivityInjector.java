package modules;

import com.melnotix.lanvomex.activity.LanvoMexTransactionActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LanvoMexTransactionActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SafeDealTransactionActivityInjector extends AndroidInjector<LanvoMexTransactionActivity> {

  interface Factory extends AndroidInjector.Factory<LanvoMexTransactionActivity> {
    @Override
    SafeDealTransactionActivityInjector create(LanvoMexTransactionActivity instance);
  }
}
