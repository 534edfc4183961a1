/*
 * Turns a lazily fetched NetworkModule into a GalritraApi through the stored ServiceModule. get()
 * and any direct caller of the static proxy share the same null check, which throws
 * NullPointerException rather than returning null.
 */
package app.di;

import api.GalritraApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds GalritraApi by passing a NetworkModule to provideGalritraApi.
 */
public final class ServiceModuleProvideGalritraApiFactory implements Factory<GalritraApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideGalritraApiFactory(ServiceModule module,
										   Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public GalritraApi get() {
    // The NetworkModule is requested from its provider on every call, and the factory stores no
    // built instance. A null module field fails here with NullPointerException.
    return proxyProvideGalritraApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideGalritraApiFactory create(ServiceModule module,
														 Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideGalritraApiFactory(module, networkModuleProvider);
  }

  /**
   * A null from provideGalritraApi is not allowed, per the message.
   */
  public static GalritraApi proxyProvideGalritraApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideGalritraApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
