package modules;

import com.melnotix.my.activities.WebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of WebViewActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface WebViewActivityInjector extends AndroidInjector<WebViewActivity> {

  interface Factory extends AndroidInjector.Factory<WebViewActivity> {
    @Override
    WebViewActivityInjector create(WebViewActivity instance);
  }
}
