package modules;

import com.melnotix.my.dash.ui.building.BuildingLandingActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of BuildingLandingActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface BuildingLandingActivityInjector extends AndroidInjector<BuildingLandingActivity> {

  interface Factory extends AndroidInjector.Factory<BuildingLandingActivity> {
    @Override
    BuildingLandingActivityInjector create(BuildingLandingActivity instance);
  }
}
