package app.injection;

import android.app.Application;

import auth.AuthViewModel;

import com.melnotix.my.BaseApplication;
import com.melnotix.my.dash.viewmodels.AppConfigViewModel;
import com.melnotix.my.dash.viewmodels.FavouriteViewModel;
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel;

/**
 * The application's dependency graph, as AppComponent2 builds it. A component is made through
 * AppComponent2.builder(), given the Application, and kept for the life of the process.
 */
public interface AppComponent {

  FavouriteViewModel createFavouriteViewModel();

  AppConfigViewModel createAppConfigViewModel();

  /**
   * Sets the activity and service injectors and the work configuration on the application.
   */
  void inject(BaseApplication baseApplication);

  SavedSearchViewModel createSavedSearchViewModel();

  AuthViewModel createAuthViewModel();

  interface Builder {
    Builder application(Application application);

    AppComponent build();
  }
}
