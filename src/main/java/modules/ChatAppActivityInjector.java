package modules;

import com.melnotix.chat.ChatAppActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of ChatAppActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface ChatAppActivityInjector extends AndroidInjector<ChatAppActivity> {

  interface Factory extends AndroidInjector.Factory<ChatAppActivity> {
    @Override
    ChatAppActivityInjector create(ChatAppActivity instance);
  }
}
