package account;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.NuAuthRepository;
import javax.inject.Provider;
import token.TokenRepository;

/**
 * Builds a new AccountViewModel on every get(), from the values its providers give at that moment.
 */
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<NuAuthRepository> nuAuthRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public AccountViewModel_Factory(Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<Application> applicationProvider) {
    this.nuAuthRepositoryProvider = nuAuthRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance(nuAuthRepositoryProvider.get(), tokenRepositoryProvider.get(), applicationProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<NuAuthRepository> nuAuthRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<Application> applicationProvider) {
    return new AccountViewModel_Factory(nuAuthRepositoryProvider, tokenRepositoryProvider, applicationProvider);
  }

  public static AccountViewModel newInstance(NuAuthRepository nuAuthRepository, TokenRepository tokenRepository, Application application) {
    return new AccountViewModel(nuAuthRepository, tokenRepository, application);
  }
}
