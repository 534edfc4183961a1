package modules;

import com.melnotix.my.activities.PDPNActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of PDPNActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface PDPNActivityInjector extends AndroidInjector<PDPNActivity> {

  interface Factory extends AndroidInjector.Factory<PDPNActivity> {
    @Override
    PDPNActivityInjector create(PDPNActivity instance);
  }
}
