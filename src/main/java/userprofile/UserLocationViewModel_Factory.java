/*
 * Supplies LocationViewModel to the injection graph. get() reads the location repository and the
 * application from their providers and passes them to newInstance, which calls the constructor.
 * The providers are stored unread until get() runs, so their values are fetched again on each
 * call.
 */
package userprofile;

import android.app.Application;
import app.inject.Factory;
import app.profile.LocationViewModel;
import com.melnotix.remote.repository.LocationRepository;
import javax.inject.Provider;

/**
 * Builds a new LocationViewModel on every get(), from the values its providers give at that moment.
 */
public final class UserLocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public UserLocationViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider, Provider<Application> applicationProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationViewModel get() {
    return newInstance(locationRepositoryProvider.get(), applicationProvider.get());
  }

  public static UserLocationViewModel_Factory create(Provider<LocationRepository> locationRepositoryProvider, Provider<Application> applicationProvider) {
    return new UserLocationViewModel_Factory(locationRepositoryProvider, applicationProvider);
  }

  /**
   * Static, so a view model can be built from values already in hand without the providers. It
   * takes the same two arguments, in the same order, that get() passes.
   */
  public static LocationViewModel newInstance(LocationRepository locationRepository, Application application) {
    return new LocationViewModel(locationRepository, application);
  }
}
