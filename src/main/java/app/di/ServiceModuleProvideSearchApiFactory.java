/*
 * Resolves a NetworkModule only when get() runs and passes it, with the stored ServiceModule, to
 * the static proxy. get() and direct proxy callers share one checkNotNull, which throws
 * NullPointerException instead of yielding a null SearchApi.
 */
package app.di;

import api.SearchApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds SearchApi by passing a NetworkModule to provideSearchApi.
 */
public final class ServiceModuleProvideSearchApiFactory implements Factory<SearchApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideSearchApiFactory(ServiceModule module,
												  Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public SearchApi get() {
    // Both the provider and provideSearchApi are called on every get(), and the factory keeps no
    // result. A null module field fails here.
    return proxyProvideSearchApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideSearchApiFactory create(ServiceModule module,
														 Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideSearchApiFactory(module, networkModuleProvider);
  }

  /**
   * A null from provideSearchApi is not allowed, per the message.
   */
  public static SearchApi proxyProvideSearchApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideSearchApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
