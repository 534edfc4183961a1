package userprofile;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.LocationRepository;
import javax.inject.Provider;

/**
 * Builds a new UserLocationViewModel on every get(), from the values its providers give at that moment.
 */
public final class UserLocationViewModel_Factory implements Factory<UserLocationViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public UserLocationViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider, Provider<Application> applicationProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserLocationViewModel get() {
    return newInstance(locationRepositoryProvider.get(), applicationProvider.get());
  }

  public static UserLocationViewModel_Factory create(Provider<LocationRepository> locationRepositoryProvider, Provider<Application> applicationProvider) {
    return new UserLocationViewModel_Factory(locationRepositoryProvider, applicationProvider);
  }

  public static UserLocationViewModel newInstance(LocationRepository locationRepository, Application application) {
    return new UserLocationViewModel(locationRepository, application);
  }
}
