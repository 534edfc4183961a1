/*
 * Supplies ProfileSearchApi to the injection graph. Unlike the other API factories here, it needs
 * only a NetworkModule and no UserSession. get() fetches that module and hands it, with the
 * ServiceModule, to the static proxy, which calls provideProfileSearchApi and rejects null.
 */
package remote;

import api.ProfileSearchApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ProfileSearchApi through ServiceModule.provideProfileSearchApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideProfileSearchApiFactory implements Factory<ProfileSearchApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideProfileSearchApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public ProfileSearchApi get() {
    // The NetworkModule provider is queried on each call, so each ProfileSearchApi is built from
    // its current result.
    return proxyProvideProfileSearchApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideProfileSearchApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideProfileSearchApiFactory(module, networkModuleProvider);
  }

  public static ProfileSearchApi proxyProvideProfileSearchApi(ServiceModule instance, NetworkModule networkModule) {
    // A null ProfileSearchApi throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileSearchApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
