/*
 * Connects the injection graph to AuthViewModel. The six providers are kept in fields; get()
 * resolves them, and newInstance passes the results to the AuthViewModel constructor in the same
 * order. create is a static route to the factory's constructor for code that builds the graph by
 * hand.
 */
package auth;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.AppConfigRepository;
import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.NuAuthRepository;
import com.melnotix.remote.repository.UserRepository;
import javax.inject.Provider;
import util.RemoteUtil;

/**
 * Builds a new AuthViewModel on every get(), from the values its providers give at that moment.
 */
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Each provider field is set once in the constructor and read only in get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<NuAuthRepository> nuAuthRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public AuthViewModel_Factory(Provider<Application> applicationProvider, Provider<RemoteUtil> preferencesProvider, Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.nuAuthRepositoryProvider = nuAuthRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // Providers are asked left to right in constructor order, from application to
    // appConfigRepository. A provider that throws stops the build before any AuthViewModel exists.
    // Whether the values are shared or fresh depends on each provider.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), nuAuthRepositoryProvider.get(), userRepositoryProvider.get(), locationRepositoryProvider.get(), appConfigRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor, and it returns a new factory on each call.
   */
  public static AuthViewModel_Factory create(Provider<Application> applicationProvider, Provider<RemoteUtil> preferencesProvider, Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new AuthViewModel_Factory(applicationProvider, preferencesProvider, nuAuthRepositoryProvider, userRepositoryProvider, locationRepositoryProvider, appConfigRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so the view model can be built without providers. The
   * argument order must match AuthViewModel's constructor.
   */
  public static AuthViewModel newInstance(Application application, RemoteUtil preferences, NuAuthRepository nuAuthRepository, UserRepository userRepository, LocationRepository locationRepository, AppConfigRepository appConfigRepository) {
    return new AuthViewModel(application, preferences, nuAuthRepository, userRepository, locationRepository, appConfigRepository);
  }
}
