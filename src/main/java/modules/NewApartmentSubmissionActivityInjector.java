package modules;

import com.melnotix.insertad.NewApartmentSubmissionActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of NewApartmentSubmissionActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface NewApartmentSubmissionActivityInjector extends AndroidInjector<NewApartmentSubmissionActivity> {

  interface Factory extends AndroidInjector.Factory<NewApartmentSubmissionActivity> {
    @Override
    NewApartmentSubmissionActivityInjector create(NewApartmentSubmissionActivity instance);
  }
}
