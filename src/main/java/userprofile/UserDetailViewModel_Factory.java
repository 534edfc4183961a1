/*
 * Supplies ProfileViewModel to the injection graph from four providers. get() reads the location
 * repository, auth repository, user repository and application in that order and passes them to
 * newInstance, the one place the constructor is called. create and the constructor only store the
 * providers, so nothing is read until get() runs.
 */
package userprofile;

import android.app.Application;
import app.inject.Factory;
import app.profile.ProfileViewModel;
import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.NuAuthRepository;
import com.melnotix.remote.repository.UserRepository;
import javax.inject.Provider;

/**
 * Builds a new ProfileViewModel on every get(), from the values its providers give at that moment.
 */
public final class UserDetailViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<NuAuthRepository> nuAuthRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The four parameters all have different types, so passing them in the wrong order to the view
   * model's constructor would not compile.
   */
  public UserDetailViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider, Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Application> applicationProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.nuAuthRepositoryProvider = nuAuthRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The providers are read left to right, so a provider that fails stops the build before any
    // later provider is asked.
    return newInstance(locationRepositoryProvider.get(), nuAuthRepositoryProvider.get(), userRepositoryProvider.get(), applicationProvider.get());
  }

  public static UserDetailViewModel_Factory create(Provider<LocationRepository> locationRepositoryProvider, Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Application> applicationProvider) {
    return new UserDetailViewModel_Factory(locationRepositoryProvider, nuAuthRepositoryProvider, userRepositoryProvider, applicationProvider);
  }

  public static ProfileViewModel newInstance(LocationRepository locationRepository, NuAuthRepository nuAuthRepository, UserRepository userRepository, Application application) {
    return new ProfileViewModel(locationRepository, nuAuthRepository, userRepository, application);
  }
}
