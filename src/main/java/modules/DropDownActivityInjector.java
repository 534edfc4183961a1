package modules;

import com.melnotix.insertad.DropDownActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of DropDownActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface DropDownActivityInjector extends AndroidInjector<DropDownActivity> {

  interface Factory extends AndroidInjector.Factory<DropDownActivity> {
    @Override
    DropDownActivityInjector create(DropDownActivity instance);
  }
}
