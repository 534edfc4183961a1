package remote;

import api.AuthApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds AuthApi through RemoteModule.provideAuthApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideAuthApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AuthApi get() {
    return proxyProvideAuthApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideAuthApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideAuthApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static AuthApi proxyProvideAuthApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideAuthApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
