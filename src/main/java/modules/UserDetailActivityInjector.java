package modules;

import com.melnotix.profile.view.activity.UserDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of UserDetailActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface UserDetailActivityInjector extends AndroidInjector<UserDetailActivity> {

  interface Factory extends AndroidInjector.Factory<UserDetailActivity> {
    @Override
    UserDetailActivityInjector create(UserDetailActivity instance);
  }
}
