package modules;

import com.melnotix.lanvomex.activity.LanvoMexResponseBuyerActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LanvoMexResponseBuyerActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SafeDealResponseBuyerActivityInjector extends AndroidInjector<LanvoMexResponseBuyerActivity> {

  interface Factory extends AndroidInjector.Factory<LanvoMexResponseBuyerActivity> {
    @Override
    SafeDealResponseBuyerActivityInjector create(LanvoMexResponseBuyerActivity instance);
  }
}
