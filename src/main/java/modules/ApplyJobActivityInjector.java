package modules;

import com.melnotix.insertad.ApplyJobActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of ApplyJobActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface ApplyJobActivityInjector extends AndroidInjector<ApplyJobActivity> {

  interface Factory extends AndroidInjector.Factory<ApplyJobActivity> {
    @Override
    ApplyJobActivityInjector create(ApplyJobActivity instance);
  }
}
