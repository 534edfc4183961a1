package token;

import app.inject.Factory;
import app.remote.repository.ApolloRepository;
import network.ApolloGraphQlClient;
import javax.inject.Provider;

/**
 * Builds a new ApolloRepository on every get(), from the values its providers give at that moment.
 */
public final class ApolloRepository_Factory implements Factory<ApolloRepository> {
  private final Provider<ApolloGraphQlClient> tokenManagerProvider;

  public ApolloRepository_Factory(Provider<ApolloGraphQlClient> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public ApolloRepository get() {
    return newInstance(tokenManagerProvider.get());
  }

  public static ApolloRepository_Factory create(Provider<ApolloGraphQlClient> tokenManagerProvider) {
    return new ApolloRepository_Factory(tokenManagerProvider);
  }

  public static ApolloRepository newInstance(ApolloGraphQlClient tokenManager) {
    return new ApolloRepository(tokenManager);
  }
}
