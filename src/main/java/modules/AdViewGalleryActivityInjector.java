package modules;

import com.melnotix.my.dash.ui.adview.AdViewGalleryActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of AdViewGalleryActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface AdViewGalleryActivityInjector extends AndroidInjector<AdViewGalleryActivity> {

  interface Factory extends AndroidInjector.Factory<AdViewGalleryActivity> {
    @Override
    AdViewGalleryActivityInjector create(AdViewGalleryActivity instance);
  }
}
