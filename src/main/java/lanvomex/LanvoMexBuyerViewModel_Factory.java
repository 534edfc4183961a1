/*
 * Supplies LanvoMexBuyerViewModel instances from four providers: the ad-search repository, the
 * LanvoMex repository, RemoteUtil and the Application. get() asks each provider once, in that
 * order, and passes the results to newInstance, which calls the view model constructor. create()
 * is a static form of the public constructor. The factory stores only providers, so every get()
 * builds a fresh view model.
 */
package lanvomex;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.AdSearchRepository;
import com.melnotix.remote.repository.LanvoMexRepository;
import javax.inject.Provider;
import lanvomex.viewmodel.LanvoMexBuyerViewModel;
import util.RemoteUtil;

/**
 * Builds a new LanvoMexBuyerViewModel on every get(), from the values its providers give at that moment.
 */
public final class LanvoMexBuyerViewModel_Factory implements Factory<LanvoMexBuyerViewModel> {
  private final Provider<AdSearchRepository> adSearchRepositoryProvider;

  private final Provider<LanvoMexRepository> lanvoMexRepositoryProvider;

  /**
   * Named preferencesProvider although its type is RemoteUtil; newInstance passes it as the
   * preferences argument.
   */
  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public LanvoMexBuyerViewModel_Factory(Provider<AdSearchRepository> adSearchRepositoryProvider, Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    this.adSearchRepositoryProvider = adSearchRepositoryProvider;
    this.lanvoMexRepositoryProvider = lanvoMexRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanvoMexBuyerViewModel get() {
    // Each call asks all four providers again, so whether two view models share a repository
    // depends on how the providers are scoped.
    return newInstance(adSearchRepositoryProvider.get(), lanvoMexRepositoryProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  public static LanvoMexBuyerViewModel_Factory create(Provider<AdSearchRepository> adSearchRepositoryProvider, Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    return new LanvoMexBuyerViewModel_Factory(adSearchRepositoryProvider, lanvoMexRepositoryProvider, preferencesProvider, applicationProvider);
  }

  /**
   * Takes ready values and skips the providers, keeping the same argument order as the view model
   * constructor.
   */
  public static LanvoMexBuyerViewModel newInstance(AdSearchRepository adSearchRepository, LanvoMexRepository lanvoMexRepository, RemoteUtil preferences, Application application) {
    return new LanvoMexBuyerViewModel(adSearchRepository, lanvoMexRepository, preferences, application);
  }
}
