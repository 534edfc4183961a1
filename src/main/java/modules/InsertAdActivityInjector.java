package modules;

import com.melnotix.insertad.InsertAdActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of InsertAdActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface InsertAdActivityInjector extends AndroidInjector<InsertAdActivity> {

  interface Factory extends AndroidInjector.Factory<InsertAdActivity> {
    @Override
    InsertAdActivityInjector create(InsertAdActivity instance);
  }
}
