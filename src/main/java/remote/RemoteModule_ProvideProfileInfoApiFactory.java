package remote;

import api.MailApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds MailApi through RemoteModule.provideProfileInfoApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideProfileInfoApiFactory implements Factory<MailApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideProfileInfoApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public MailApi get() {
    return proxyProvideProfileInfoApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideProfileInfoApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideProfileInfoApiFactory(module, networkModuleProvider);
  }

  public static MailApi proxyProvideProfileInfoApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideProfileInfoApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
