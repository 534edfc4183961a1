package modules;

import com.melnotix.my.dash.ui.adview.AdViewActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of AdViewActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface AdViewActivityInjector extends AndroidInjector<AdViewActivity> {

  interface Factory extends AndroidInjector.Factory<AdViewActivity> {
    @Override
    AdViewActivityInjector create(AdViewActivity instance);
  }
}
