package remote;

import api.DeleteAdApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds DeleteAdApi through RemoteModule.provideDeleteAdApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideDeleteAdApiFactory implements Factory<DeleteAdApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideDeleteAdApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public DeleteAdApi get() {
    return proxyProvideDeleteAdApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideDeleteAdApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideDeleteAdApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static DeleteAdApi proxyProvideDeleteAdApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideDeleteAdApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
