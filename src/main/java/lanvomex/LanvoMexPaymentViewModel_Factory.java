/*
 * Supplies LanvoMexPaymentViewModel instances from the same four kinds of dependency as the buyer
 * view model: ad search, LanvoMex, RemoteUtil and the Application. get() resolves the providers in
 * that order and hands the values to newInstance, which calls the payment view model constructor.
 * create() is a static form of the public constructor. Only providers are stored, so every get()
 * yields a fresh view model.
 */
package lanvomex;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.AdSearchRepository;
import com.melnotix.remote.repository.LanvoMexRepository;
import javax.inject.Provider;
import lanvomex.viewmodel.LanvoMexPaymentViewModel;
import util.RemoteUtil;

/**
 * Builds a new LanvoMexPaymentViewModel on every get(), from the values its providers give at that moment.
 */
public final class LanvoMexPaymentViewModel_Factory implements Factory<LanvoMexPaymentViewModel> {
  private final Provider<AdSearchRepository> adSearchRepositoryProvider;

  private final Provider<LanvoMexRepository> lanvoMexRepositoryProvider;

  /**
   * The RemoteUtil provider; its value reaches the view model as the preferences parameter.
   */
  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public LanvoMexPaymentViewModel_Factory(Provider<AdSearchRepository> adSearchRepositoryProvider, Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    this.adSearchRepositoryProvider = adSearchRepositoryProvider;
    this.lanvoMexRepositoryProvider = lanvoMexRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanvoMexPaymentViewModel get() {
    // If any provider throws, no view model is created and the exception reaches the caller.
    return newInstance(adSearchRepositoryProvider.get(), lanvoMexRepositoryProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  public static LanvoMexPaymentViewModel_Factory create(Provider<AdSearchRepository> adSearchRepositoryProvider, Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    return new LanvoMexPaymentViewModel_Factory(adSearchRepositoryProvider, lanvoMexRepositoryProvider, preferencesProvider, applicationProvider);
  }

  /**
   * Skips the providers, for callers that already hold all four values; the argument order matches
   * the constructor.
   */
  public static LanvoMexPaymentViewModel newInstance(AdSearchRepository adSearchRepository, LanvoMexRepository lanvoMexRepository, RemoteUtil preferences, Application application) {
    return new LanvoMexPaymentViewModel(adSearchRepository, lanvoMexRepository, preferences, application);
  }
}
