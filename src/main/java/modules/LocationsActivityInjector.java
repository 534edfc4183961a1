package modules;

import com.melnotix.my.dash.ui.location.LocationsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LocationsActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface LocationsActivityInjector extends AndroidInjector<LocationsActivity> {

  interface Factory extends AndroidInjector.Factory<LocationsActivity> {
    @Override
    LocationsActivityInjector create(LocationsActivity instance);
  }
}
