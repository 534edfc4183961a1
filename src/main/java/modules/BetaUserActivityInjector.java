package modules;

import com.melnotix.my.dash.ui.about.BetaUserActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of BetaUserActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface BetaUserActivityInjector extends AndroidInjector<BetaUserActivity> {

  interface Factory extends AndroidInjector.Factory<BetaUserActivity> {
    @Override
    BetaUserActivityInjector create(BetaUserActivity instance);
  }
}
