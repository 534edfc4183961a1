package modules;

import com.melnotix.liveads.ui.activity.UserAdsActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of UserAdsActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface UserAdsActivityInjector extends AndroidInjector<UserAdsActivity> {

  interface Factory extends AndroidInjector.Factory<UserAdsActivity> {
    @Override
    UserAdsActivityInjector create(UserAdsActivity instance);
  }
}
