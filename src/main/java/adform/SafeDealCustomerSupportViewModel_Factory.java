/*
 * Supplies LanvoMexCustomerSupportViewModel instances from three providers. get() reads a
 * LanvoMexRepository, a PigeonRepository and an Application and hands them to the static
 * newInstance, which passes them to the constructor in that order. create() builds the factory
 * from the providers, and newInstance serves callers that already have all three values.
 */
package adform;

import android.app.Application;
import app.inject.Factory;
import app.solranor.LanvoMexCustomerSupportViewModel;
import com.melnotix.remote.repository.LanvoMexRepository;
import com.melnotix.remote.repository.PigeonRepository;
import javax.inject.Provider;

/**
 * Builds a new LanvoMexCustomerSupportViewModel on every get(), from the values its providers give at that moment.
 */
public final class SafeDealCustomerSupportViewModel_Factory implements Factory<LanvoMexCustomerSupportViewModel> {
  /**
   * This factory needs two repositories, and the view model takes the LanvoMexRepository as its
   * first constructor argument.
   */
  private final Provider<LanvoMexRepository> lanvoMexRepositoryProvider;

  private final Provider<PigeonRepository> pigeonRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public SafeDealCustomerSupportViewModel_Factory(Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<PigeonRepository> pigeonRepositoryProvider, Provider<Application> applicationProvider) {
    this.lanvoMexRepositoryProvider = lanvoMexRepositoryProvider;
    this.pigeonRepositoryProvider = pigeonRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanvoMexCustomerSupportViewModel get() {
    // The providers are read left to right each time get() runs, and the factory caches nothing
    // between calls.
    return newInstance(lanvoMexRepositoryProvider.get(), pigeonRepositoryProvider.get(), applicationProvider.get());
  }

  public static SafeDealCustomerSupportViewModel_Factory create(Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<PigeonRepository> pigeonRepositoryProvider, Provider<Application> applicationProvider) {
    return new SafeDealCustomerSupportViewModel_Factory(lanvoMexRepositoryProvider, pigeonRepositoryProvider, applicationProvider);
  }

  public static LanvoMexCustomerSupportViewModel newInstance(LanvoMexRepository lanvoMexRepository, PigeonRepository pigeonRepository, Application application) {
    return new LanvoMexCustomerSupportViewModel(lanvoMexRepository, pigeonRepository, application);
  }
}
