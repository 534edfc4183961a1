package remote;

import api.IrisUploadApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds IrisUploadApi through RemoteModule.provideLightChatApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideLightChatApiFactory implements Factory<IrisUploadApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideLightChatApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public IrisUploadApi get() {
    return proxyProvideLightChatApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideLightChatApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideLightChatApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static IrisUploadApi proxyProvideLightChatApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideLightChatApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
