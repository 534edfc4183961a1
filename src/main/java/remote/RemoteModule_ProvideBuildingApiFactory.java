package remote;

import api.LandingApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds LandingApi through RemoteModule.provideBuildingApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideBuildingApiFactory implements Factory<LandingApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideBuildingApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LandingApi get() {
    return proxyProvideBuildingApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideBuildingApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideBuildingApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static LandingApi proxyProvideBuildingApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideBuildingApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
