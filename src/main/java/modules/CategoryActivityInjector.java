package modules;

import com.melnotix.my.dash.ui.category.CategoryActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of CategoryActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface CategoryActivityInjector extends AndroidInjector<CategoryActivity> {

  interface Factory extends AndroidInjector.Factory<CategoryActivity> {
    @Override
    CategoryActivityInjector create(CategoryActivity instance);
  }
}
