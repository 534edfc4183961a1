/*
 * Supplies MyDashboardViewModel for injection, though the class is named for an account view
 * model. get() draws one value from each of three providers and forwards them to the static
 * newInstance, the only place here that calls the view model's constructor. create() is the static
 * way to build the factory, and newInstance also serves callers that already hold a
 * NuAuthRepository, an ApolloRepository and an Application.
 */
package account;

import android.app.Application;
import app.dashboard.viewmodel.MyDashboardViewModel;
import app.inject.Factory;
import app.remote.repository.ApolloRepository;
import com.melnotix.remote.repository.NuAuthRepository;
import javax.inject.Provider;

/**
 * Builds a new MyDashboardViewModel on every get(), from the values its providers give at that moment.
 */
public final class AccountViewModel_Factory implements Factory<MyDashboardViewModel> {
  private final Provider<NuAuthRepository> nuAuthRepositoryProvider;

  /**
   * Named for a token repository but typed ApolloRepository, it fills the view model's second
   * constructor argument.
   */
  private final Provider<ApolloRepository> tokenRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public AccountViewModel_Factory(Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<ApolloRepository> tokenRepositoryProvider, Provider<Application> applicationProvider) {
    this.nuAuthRepositoryProvider = nuAuthRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyDashboardViewModel get() {
    return newInstance(nuAuthRepositoryProvider.get(), tokenRepositoryProvider.get(), applicationProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<ApolloRepository> tokenRepositoryProvider, Provider<Application> applicationProvider) {
    return new AccountViewModel_Factory(nuAuthRepositoryProvider, tokenRepositoryProvider, applicationProvider);
  }

  public static MyDashboardViewModel newInstance(NuAuthRepository nuAuthRepository, ApolloRepository tokenRepository, Application application) {
    return new MyDashboardViewModel(nuAuthRepository, tokenRepository, application);
  }
}
