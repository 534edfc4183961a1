/*
 * Supplies MyPublishedAdsViewModel instances from six injected providers. get() asks each provider
 * for one value, in a fixed order, and passes them to newInstance, which calls the view model
 * constructor directly. create() is a static shorthand for the public constructor, and newInstance
 * can be called on its own when the six dependencies are already at hand. The factory keeps only
 * the providers, so two get() calls can receive different objects if a provider hands out new
 * ones.
 */
package dashboard;

import android.app.Application;
import app.dashboard.MyPublishedAdsViewModel;
import app.inject.Factory;
import app.remote.repository.ApolloRepository;
import com.melnotix.remote.repository.DashboardRepository;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.NuAuthRepository;
import javax.inject.Provider;
import util.RemoteUtil;

/**
 * Builds a new MyPublishedAdsViewModel on every get(), from the values its providers give at that moment.
 */
public final class DashboardViewModel_Factory implements Factory<MyPublishedAdsViewModel> {
  /**
   * Each dependency is kept as a provider, not a value, so nothing is resolved until get() runs.
   */
  private final Provider<InsertAdRepository> insertAdRepositoryProvider;

  private final Provider<ApolloRepository> tokenRepositoryProvider;

  private final Provider<NuAuthRepository> nuAuthRepositoryProvider;

  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public DashboardViewModel_Factory(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<ApolloRepository> tokenRepositoryProvider, Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<DashboardRepository> dashboardRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    this.insertAdRepositoryProvider = insertAdRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.nuAuthRepositoryProvider = nuAuthRepositoryProvider;
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyPublishedAdsViewModel get() {
    // Providers are asked in argument order; if one of them throws, no view model is built.
    return newInstance(insertAdRepositoryProvider.get(), tokenRepositoryProvider.get(), nuAuthRepositoryProvider.get(), dashboardRepositoryProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Equivalent to the public constructor; each call returns a separate factory.
   */
  public static DashboardViewModel_Factory create(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<ApolloRepository> tokenRepositoryProvider, Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<DashboardRepository> dashboardRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    return new DashboardViewModel_Factory(insertAdRepositoryProvider, tokenRepositoryProvider, nuAuthRepositoryProvider, dashboardRepositoryProvider, preferencesProvider, applicationProvider);
  }

  /**
   * Skips the providers entirely; the arguments reach the MyPublishedAdsViewModel constructor in
   * the same order, so the second one, tokenRepository, is the ApolloRepository.
   */
  public static MyPublishedAdsViewModel newInstance(InsertAdRepository insertAdRepository, ApolloRepository tokenRepository, NuAuthRepository nuAuthRepository, DashboardRepository dashboardRepository, RemoteUtil preferences, Application application) {
    return new MyPublishedAdsViewModel(insertAdRepository, tokenRepository, nuAuthRepository, dashboardRepository, preferences, application);
  }
}
