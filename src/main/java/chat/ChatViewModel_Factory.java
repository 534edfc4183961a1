/*
 * Supplies ChatViewModel instances for injection. The five providers are stored at construction
 * but not called there. get() calls each of them once, in constructor order, and passes the
 * results to newInstance. Each view model therefore gets the values the providers return at that
 * call.
 */
package chat;

import android.app.Application;
import app.chat2.ChatViewModel;
import app.inject.Factory;
import com.melnotix.remote.repository.AdSearchRepository;
import com.melnotix.remote.repository.LanvoMexRepository;
import com.melnotix.remote.repository.ReportUserRepository;
import javax.inject.Provider;
import util.RemoteUtil;

/**
 * Builds a new ChatViewModel on every get(), from the values its providers give at that moment.
 */
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ReportUserRepository> reportUserRepositoryProvider;

  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<LanvoMexRepository> lanvoMexRepositoryProvider;

  private final Provider<AdSearchRepository> adSearchRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ChatViewModel_Factory(Provider<ReportUserRepository> reportUserRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<AdSearchRepository> adSearchRepositoryProvider, Provider<Application> applicationProvider) {
    this.reportUserRepositoryProvider = reportUserRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.lanvoMexRepositoryProvider = lanvoMexRepositoryProvider;
    this.adSearchRepositoryProvider = adSearchRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatViewModel get() {
    // Because the providers are called here rather than at construction, each provider decides
    // whether its value is shared between view models or created fresh.
    return newInstance(reportUserRepositoryProvider.get(), preferencesProvider.get(), lanvoMexRepositoryProvider.get(), adSearchRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static alternative to the constructor; it takes the same providers in the same order.
   */
  public static ChatViewModel_Factory create(Provider<ReportUserRepository> reportUserRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<LanvoMexRepository> lanvoMexRepositoryProvider, Provider<AdSearchRepository> adSearchRepositoryProvider, Provider<Application> applicationProvider) {
    return new ChatViewModel_Factory(reportUserRepositoryProvider, preferencesProvider, lanvoMexRepositoryProvider, adSearchRepositoryProvider, applicationProvider);
  }

  /**
   * Builds a view model straight from ready values and skips the providers; get() goes through
   * this method, so both paths construct the view model the same way.
   */
  public static ChatViewModel newInstance(ReportUserRepository reportUserRepository, RemoteUtil preferences, LanvoMexRepository lanvoMexRepository, AdSearchRepository adSearchRepository, Application application) {
    return new ChatViewModel(reportUserRepository, preferences, lanvoMexRepository, adSearchRepository, application);
  }
}
