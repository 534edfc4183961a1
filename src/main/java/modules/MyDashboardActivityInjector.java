package modules;

import com.melnotix.dashboard.activity.MyDashboardActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of MyDashboardActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface MyDashboardActivityInjector extends AndroidInjector<MyDashboardActivity> {

  interface Factory extends AndroidInjector.Factory<MyDashboardActivity> {
    @Override
    MyDashboardActivityInjector create(MyDashboardActivity instance);
  }
}
