package remote;

import api.LanvoMexApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds LanvoMexApi through RemoteModule.provideSafeDealApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideSafeDealApiFactory implements Factory<LanvoMexApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideSafeDealApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LanvoMexApi get() {
    return proxyProvideSafeDealApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideSafeDealApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideSafeDealApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static LanvoMexApi proxyProvideSafeDealApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideSafeDealApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
