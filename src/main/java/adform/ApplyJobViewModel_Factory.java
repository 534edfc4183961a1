/*
 * Supplies ApplyJobViewModel instances for injection. get() takes one PigeonRepository and one
 * Application from its providers and passes them to the static newInstance, which calls the
 * constructor with them in that order. create() builds the factory from the two providers, and
 * newInstance can also be called directly with values already in hand.
 */
package adform;

import android.app.Application;
import app.inject.Factory;
import app.solranor.ApplyJobViewModel;
import com.melnotix.remote.repository.PigeonRepository;
import javax.inject.Provider;

/**
 * Builds a new ApplyJobViewModel on every get(), from the values its providers give at that moment.
 */
public final class ApplyJobViewModel_Factory implements Factory<ApplyJobViewModel> {
  private final Provider<PigeonRepository> pigeonRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ApplyJobViewModel_Factory(Provider<PigeonRepository> pigeonRepositoryProvider, Provider<Application> applicationProvider) {
    this.pigeonRepositoryProvider = pigeonRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplyJobViewModel get() {
    // The PigeonRepository provider is read before the Application provider.
    return newInstance(pigeonRepositoryProvider.get(), applicationProvider.get());
  }

  public static ApplyJobViewModel_Factory create(Provider<PigeonRepository> pigeonRepositoryProvider, Provider<Application> applicationProvider) {
    return new ApplyJobViewModel_Factory(pigeonRepositoryProvider, applicationProvider);
  }

  public static ApplyJobViewModel newInstance(PigeonRepository pigeonRepository, Application application) {
    return new ApplyJobViewModel(pigeonRepository, application);
  }
}
