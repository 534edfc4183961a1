/*
 * Supplies an ApolloGraphQlClient by resolving three dependencies only when get() is called and
 * handing them to provideApolloGraphQlClient on the stored ServiceModule. create and the
 * constructor just store the module and providers, and nothing is built until get(). The null
 * check lives in the static proxy, so both get() and direct callers of the proxy throw
 * NullPointerException if the module returns null.
 */
package app.di;

import api.AuthApi;

import network.ApolloGraphQlClient;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import util.RemoteUtil;

import session.UserSession;

/**
 * Builds ApolloGraphQlClient from a session, a RemoteUtil and an AuthApi.
 */
public final class ServiceModuleProvideApolloGraphQlClientFactory implements Factory<ApolloGraphQlClient> {
  private final ServiceModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<RemoteUtil> remoteUtilProvider;

  private final Provider<AuthApi> authApiProvider;

  public ServiceModuleProvideApolloGraphQlClientFactory(ServiceModule module,
												  Provider<UserSession> userSessionProvider, Provider<RemoteUtil> remoteUtilProvider,
												  Provider<AuthApi> authApiProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.remoteUtilProvider = remoteUtilProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override public ApolloGraphQlClient get() {
    // Arguments are evaluated left to right, so the session is fetched first, then RemoteUtil,
    // then AuthApi. A new set is requested from the providers on every call, and nothing is cached
    // here.
    return proxyProvideApolloGraphQlClient(module, userSessionProvider.get(), remoteUtilProvider.get(), authApiProvider.get());
  }

  public static ServiceModuleProvideApolloGraphQlClientFactory create(ServiceModule module,
																Provider<UserSession> userSessionProvider, Provider<RemoteUtil> remoteUtilProvider,
																Provider<AuthApi> authApiProvider) {
    return new ServiceModuleProvideApolloGraphQlClientFactory(module, userSessionProvider, remoteUtilProvider, authApiProvider);
  }

  /**
   * Parameter order must match provideApolloGraphQlClient. The result must not be null.
   */
  public static ApolloGraphQlClient proxyProvideApolloGraphQlClient(ServiceModule instance, UserSession userSession, RemoteUtil remoteUtil, AuthApi authApi) {
    return Preconditions.checkNotNull(instance.provideApolloGraphQlClient(userSession, remoteUtil, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
