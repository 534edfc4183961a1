/*
 * Holds one provider for each LanvoMexTransactionViewModel constructor argument and keeps them
 * unchanged. get() reads each provider once per call and passes the three values to newInstance,
 * which runs the constructor. create() is a static way to build the factory, and newInstance lets
 * a caller that already holds the values build the view model without providers. Nothing is cached
 * here, so whether two view models share a repository depends only on what the providers return.
 */
package lanvomex;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.LanvoMexRepository;
import javax.inject.Provider;
import lanvomex.viewmodel.LanvoMexTransactionViewModel;
import util.RemoteUtil;

/**
 * Builds a new LanvoMexTransactionViewModel on every get(), from the values its providers give at that moment.
 */
public final class LanvoMexTransactionViewModel_Factory implements Factory<LanvoMexTransactionViewModel> {
  private final Provider<LanvoMexRepository> lanvoMexRepositoryProvider;

  /**
   * Despite the field name, this provider gives a RemoteUtil, which becomes the constructor's
   * preferences argument.
   */
  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public LanvoMexTransactionViewModel_Factory(Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    this.lanvoMexRepositoryProvider = lanvoMexRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanvoMexTransactionViewModel get() {
    // The providers are read in constructor order: repository, then RemoteUtil, then application.
    return newInstance(lanvoMexRepositoryProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  public static LanvoMexTransactionViewModel_Factory create(Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    return new LanvoMexTransactionViewModel_Factory(lanvoMexRepositoryProvider, preferencesProvider, applicationProvider);
  }

  public static LanvoMexTransactionViewModel newInstance(LanvoMexRepository lanvoMexRepository, RemoteUtil preferences, Application application) {
    return new LanvoMexTransactionViewModel(lanvoMexRepository, preferences, application);
  }
}
