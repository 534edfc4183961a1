package modules;

import com.melnotix.my.dash.ui.location.LocationListActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of LocationListActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface LocationListActivityInjector extends AndroidInjector<LocationListActivity> {

  interface Factory extends AndroidInjector.Factory<LocationListActivity> {
    @Override
    LocationListActivityInjector create(LocationListActivity instance);
  }
}
