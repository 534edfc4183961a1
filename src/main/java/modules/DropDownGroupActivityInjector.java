package modules;

import com.melnotix.insertad.DropDownGroupActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of DropDownGroupActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface DropDownGroupActivityInjector extends AndroidInjector<DropDownGroupActivity> {

  interface Factory extends AndroidInjector.Factory<DropDownGroupActivity> {
    @Override
    DropDownGroupActivityInjector create(DropDownGroupActivity instance);
  }
}
