package remote;

import api.AuthApi;
import app.inject.Factory;
import client.ApolloGraphQlClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;
import util.RemoteUtil;

/**
 * Builds ApolloGraphQlClient through RemoteModule.provideTokenManager. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideTokenManagerFactory implements Factory<ApolloGraphQlClient> {
  private final RemoteModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<AuthApi> authApiProvider;

  public RemoteModule_ProvideTokenManagerFactory(RemoteModule module, Provider<UserSession> userSessionProvider, Provider<RemoteUtil> preferencesProvider, Provider<AuthApi> authApiProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ApolloGraphQlClient get() {
    return proxyProvideTokenManager(module, userSessionProvider.get(), preferencesProvider.get(), authApiProvider.get());
  }

  public static RemoteModule_ProvideTokenManagerFactory create(RemoteModule module, Provider<UserSession> userSessionProvider, Provider<RemoteUtil> preferencesProvider, Provider<AuthApi> authApiProvider) {
    return new RemoteModule_ProvideTokenManagerFactory(module, userSessionProvider, preferencesProvider, authApiProvider);
  }

  public static ApolloGraphQlClient proxyProvideTokenManager(RemoteModule instance, UserSession userSession, RemoteUtil preferences, AuthApi authApi) {
    return Preconditions.checkNotNull(instance.provideTokenManager(userSession, preferences, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
