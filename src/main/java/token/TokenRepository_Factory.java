package token;

import app.inject.Factory;
import credentials.TokenManager;
import javax.inject.Provider;

/**
 * Builds a new TokenRepository on every get(), from the values its providers give at that moment.
 */
public final class TokenRepository_Factory implements Factory<TokenRepository> {
  private final Provider<TokenManager> tokenManagerProvider;

  public TokenRepository_Factory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public TokenRepository get() {
    return newInstance(tokenManagerProvider.get());
  }

  public static TokenRepository_Factory create(Provider<TokenManager> tokenManagerProvider) {
    return new TokenRepository_Factory(tokenManagerProvider);
  }

  public static TokenRepository newInstance(TokenManager tokenManager) {
    return new TokenRepository(tokenManager);
  }
}
