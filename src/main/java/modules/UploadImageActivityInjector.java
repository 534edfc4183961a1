package modules;

import com.melnotix.profile.view.activity.UploadImageActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of UploadImageActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface UploadImageActivityInjector extends AndroidInjector<UploadImageActivity> {

  interface Factory extends AndroidInjector.Factory<UploadImageActivity> {
    @Override
    UploadImageActivityInjector create(UploadImageActivity instance);
  }
}
