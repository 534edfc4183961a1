package modules;

import com.melnotix.lanvomex.activity.LanvoMexWebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LanvoMexWebViewActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SafeDealWebViewActivityInjector extends AndroidInjector<LanvoMexWebViewActivity> {

  interface Factory extends AndroidInjector.Factory<LanvoMexWebViewActivity> {
    @Override
    SafeDealWebViewActivityInjector create(LanvoMexWebViewActivity instance);
  }
}
