package modules;

import com.melnotix.my.dash.ui.list.ListingSearchActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of ListingSearchActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface ListingSearchActivityInjector extends AndroidInjector<ListingSearchActivity> {

  interface Factory extends AndroidInjector.Factory<ListingSearchActivity> {
    @Override
    ListingSearchActivityInjector create(ListingSearchActivity instance);
  }
}
