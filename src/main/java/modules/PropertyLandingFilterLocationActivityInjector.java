package modules;

import com.melnotix.my.dash.ui.landing.PropertyLandingFilterLocationActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of PropertyLandingFilterLocationActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface PropertyLandingFilterLocationActivityInjector extends AndroidInjector<PropertyLandingFilterLocationActivity> {

  interface Factory extends AndroidInjector.Factory<PropertyLandingFilterLocationActivity> {
    @Override
    PropertyLandingFilterLocationActivityInjector create(PropertyLandingFilterLocationActivity instance);
  }
}
