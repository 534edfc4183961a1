package modules;

import com.melnotix.my.dash.ui.adview.SendEmailActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of SendEmailActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SendEmailActivityInjector extends AndroidInjector<SendEmailActivity> {

  interface Factory extends AndroidInjector.Factory<SendEmailActivity> {
    @Override
    SendEmailActivityInjector create(SendEmailActivity instance);
  }
}
