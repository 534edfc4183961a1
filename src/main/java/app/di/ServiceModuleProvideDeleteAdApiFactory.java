/*
 * Supplies a DeleteAdApi on demand. Construction only stores the module and two providers. get()
 * then asks the providers for a NetworkModule and the current UserSession and forwards them
 * through the static proxy, whose null check throws NullPointerException with the given message if
 * the module returns null.
 */
package app.di;

import api.DeleteAdApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Builds DeleteAdApi from a NetworkModule and the user session via provideDeleteAdApi.
 */
public final class ServiceModuleProvideDeleteAdApiFactory implements Factory<DeleteAdApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideDeleteAdApiFactory(ServiceModule module,
												 Provider<NetworkModule> networkModuleProvider,
												 Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public DeleteAdApi get() {
    // Left-to-right evaluation fetches the NetworkModule before the session. Both are requested
    // anew on every call and nothing is cached, so each get() also reaches provideDeleteAdApi
    // again.
    return proxyProvideDeleteAdApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static ServiceModuleProvideDeleteAdApiFactory create(ServiceModule module,
																   Provider<NetworkModule> networkModuleProvider,
																   Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideDeleteAdApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Argument order matches provideDeleteAdApi, network first and session second. The result
   * must not be null.
   */
  public static DeleteAdApi proxyProvideDeleteAdApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideDeleteAdApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
