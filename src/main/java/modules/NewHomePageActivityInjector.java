package modules;

import com.melnotix.my.dash.ui.homepage.NewHomePageActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of NewHomePageActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface NewHomePageActivityInjector extends AndroidInjector<NewHomePageActivity> {

  interface Factory extends AndroidInjector.Factory<NewHomePageActivity> {
    @Override
    NewHomePageActivityInjector create(NewHomePageActivity instance);
  }
}
