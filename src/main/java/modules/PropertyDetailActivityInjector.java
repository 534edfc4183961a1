package modules;

import com.melnotix.my.dash.ui.list.PropertyDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of PropertyDetailActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface PropertyDetailActivityInjector extends AndroidInjector<PropertyDetailActivity> {

  interface Factory extends AndroidInjector.Factory<PropertyDetailActivity> {
    @Override
    PropertyDetailActivityInjector create(PropertyDetailActivity instance);
  }
}
