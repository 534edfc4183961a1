package modules;

import com.melnotix.my.activities.SplashScreenActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of SplashScreenActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SplashScreenActivityInjector extends AndroidInjector<SplashScreenActivity> {

  interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {
    @Override
    SplashScreenActivityInjector create(SplashScreenActivity instance);
  }
}
