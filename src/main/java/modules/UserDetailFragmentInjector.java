package modules;

import com.melnotix.profile.view.fragment.UserDetailFragment;

import dagger.android.AndroidInjector;

/**
 * Injects the members of UserDetailFragment. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface UserDetailFragmentInjector extends AndroidInjector<UserDetailFragment> {

  interface Factory extends AndroidInjector.Factory<UserDetailFragment> {
    @Override
    UserDetailFragmentInjector create(UserDetailFragment instance);
  }
}
