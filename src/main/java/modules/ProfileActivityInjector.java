package modules;

import com.melnotix.my.dash.ui.profile.ProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of ProfileActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface ProfileActivityInjector extends AndroidInjector<ProfileActivity> {

  interface Factory extends AndroidInjector.Factory<ProfileActivity> {
    @Override
    ProfileActivityInjector create(ProfileActivity instance);
  }
}
