package modules;

import com.melnotix.my.dash.ui.landing.PropertyLandingActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of PropertyLandingActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface PropertyLandingActivityInjector extends AndroidInjector<PropertyLandingActivity> {

  interface Factory extends AndroidInjector.Factory<PropertyLandingActivity> {
    @Override
    PropertyLandingActivityInjector create(PropertyLandingActivity instance);
  }
}
