/*
 * Supplies ApolloRepository instances to the injection graph. get() takes a client from the
 * provider and passes it to newInstance, which is the one place the constructor is called.
 */
package token;

import app.inject.Factory;
import app.remote.repository.ApolloRepository;
import network.ApolloGraphQlClient;
import javax.inject.Provider;

/**
 * Builds a new ApolloRepository on every get(), from the values its providers give at that moment.
 */
public final class ApolloRepository_Factory implements Factory<ApolloRepository> {
  /**
   * This provider is read on every get(), so whether repositories share one client depends on the
   * provider's scope.
   */
  private final Provider<ApolloGraphQlClient> apolloGraphQlClientProvider;

  public ApolloRepository_Factory(Provider<ApolloGraphQlClient> apolloGraphQlClientProvider) {
    this.apolloGraphQlClientProvider = apolloGraphQlClientProvider;
  }

  @Override
  public ApolloRepository get() {
    return newInstance(apolloGraphQlClientProvider.get());
  }

  public static ApolloRepository_Factory create(Provider<ApolloGraphQlClient> apolloGraphQlClientProvider) {
    return new ApolloRepository_Factory(apolloGraphQlClientProvider);
  }

  /**
   * Static, so a repository can be built from a client already in hand without going through a
   * provider.
   */
  public static ApolloRepository newInstance(ApolloGraphQlClient apolloGraphQlClient) {
    return new ApolloRepository(apolloGraphQlClient);
  }
}
