package modules;

import com.melnotix.my.dash.ui.favourite.FavouritesActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of FavouritesActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface FavouritesActivityInjector extends AndroidInjector<FavouritesActivity> {

  interface Factory extends AndroidInjector.Factory<FavouritesActivity> {
    @Override
    FavouritesActivityInjector create(FavouritesActivity instance);
  }
}
