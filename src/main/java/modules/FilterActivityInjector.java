package modules;

import com.melnotix.my.dash.ui.filter.FilterActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of FilterActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface FilterActivityInjector extends AndroidInjector<FilterActivity> {

  interface Factory extends AndroidInjector.Factory<FilterActivity> {
    @Override
    FilterActivityInjector create(FilterActivity instance);
  }
}
