package modules;

import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of SavedSearchActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SavedSearchActivityInjector extends AndroidInjector<SavedSearchActivity> {

  interface Factory extends AndroidInjector.Factory<SavedSearchActivity> {
    @Override
    SavedSearchActivityInjector create(SavedSearchActivity instance);
  }
}
