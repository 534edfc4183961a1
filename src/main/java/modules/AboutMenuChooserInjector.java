package modules;

import com.melnotix.my.activities.AboutMenuChooser;

import dagger.android.AndroidInjector;

/**
 * Injects the members of AboutMenuChooser. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface AboutMenuChooserInjector extends AndroidInjector<AboutMenuChooser> {

  interface Factory extends AndroidInjector.Factory<AboutMenuChooser> {
    @Override
    AboutMenuChooserInjector create(AboutMenuChooser instance);
  }
}
