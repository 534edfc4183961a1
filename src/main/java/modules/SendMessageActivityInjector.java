package modules;

import com.melnotix.my.dash.ui.profile.SendMessageActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of SendMessageActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface SendMessageActivityInjector extends AndroidInjector<SendMessageActivity> {

  interface Factory extends AndroidInjector.Factory<SendMessageActivity> {
    @Override
    SendMessageActivityInjector create(SendMessageActivity instance);
  }
}
