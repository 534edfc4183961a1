/*
 * Supplies AuthApi to the injection graph. get() fetches a NetworkModule and a UserSession from
 * their providers and passes them, with the ServiceModule, to the static proxy. The proxy calls
 * provideAuthApi and rejects null.
 */
package remote;

import api.AuthApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds AuthApi through ServiceModule.provideAuthApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideAuthApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AuthApi get() {
    // Both providers are queried anew each time, network module before session, so every AuthApi
    // is built from their current results.
    return proxyProvideAuthApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideAuthApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideAuthApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static AuthApi proxyProvideAuthApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    // A null AuthApi ends in a NullPointerException carrying this message; callers never receive
    // null.
    return Preconditions.checkNotNull(instance.provideAuthApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
