package remote;

import api.UserStatusApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds UserStatusApi through RemoteModule.provideUserStatusApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideUserStatusApiFactory implements Factory<UserStatusApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideUserStatusApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public UserStatusApi get() {
    return proxyProvideUserStatusApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideUserStatusApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideUserStatusApiFactory(module, networkModuleProvider);
  }

  public static UserStatusApi proxyProvideUserStatusApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideUserStatusApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
