package modules;

import tracking.Tracking;

import dagger.android.AndroidInjector;

/**
 * Injects the members of Tracking. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface TrackingInjector extends AndroidInjector<Tracking> {

  interface Factory extends AndroidInjector.Factory<Tracking> {
    @Override
    TrackingInjector create(Tracking instance);
  }
}
