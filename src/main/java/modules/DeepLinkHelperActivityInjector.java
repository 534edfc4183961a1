package modules;

import com.melnotix.my.activities.DeepLinkHelperActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of DeepLinkHelperActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface DeepLinkHelperActivityInjector extends AndroidInjector<DeepLinkHelperActivity> {

  interface Factory extends AndroidInjector.Factory<DeepLinkHelperActivity> {
    @Override
    DeepLinkHelperActivityInjector create(DeepLinkHelperActivity instance);
  }
}
