/*
 * Supplies AuthTokenViewModel objects built from the auth repository and the Application. get()
 * resolves both providers, repository first, and passes them to newInstance, which calls the view
 * model constructor. create() wraps the public constructor.
 */
package lanvomex;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.NuAuthRepository;
import javax.inject.Provider;
import lanvomex.viewmodel.AuthTokenViewModel;

/**
 * Builds a new AuthTokenViewModel on every get(), from the values its providers give at that moment.
 */
public final class AuthTokenViewModel_Factory implements Factory<AuthTokenViewModel> {
  private final Provider<NuAuthRepository> nuAuthRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public AuthTokenViewModel_Factory(Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<Application> applicationProvider) {
    this.nuAuthRepositoryProvider = nuAuthRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthTokenViewModel get() {
    // The Application provider is asked each time, even though it is expected to yield the same
    // object on every call.
    return newInstance(nuAuthRepositoryProvider.get(), applicationProvider.get());
  }

  public static AuthTokenViewModel_Factory create(Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<Application> applicationProvider) {
    return new AuthTokenViewModel_Factory(nuAuthRepositoryProvider, applicationProvider);
  }

  /**
   * Meant for callers that already hold both values; no provider is involved and nothing is
   * cached.
   */
  public static AuthTokenViewModel newInstance(NuAuthRepository nuAuthRepository, Application application) {
    return new AuthTokenViewModel(nuAuthRepository, application);
  }
}
