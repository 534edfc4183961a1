/*
 * Builds a UserAccountApi only when get() runs, taking a NetworkModule from its provider at that
 * moment. It passes that with the stored ServiceModule to the static proxy, and no instance is
 * cached here.
 */
package app.di;

import api.UserAccountApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds UserAccountApi by passing a NetworkModule to provideUserAccountApi.
 */
public final class ServiceModuleProvideUserAccountApiFactory implements Factory<UserAccountApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideUserAccountApiFactory(ServiceModule module,
										 Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public UserAccountApi get() {
    return proxyProvideUserAccountApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideUserAccountApiFactory create(ServiceModule module,
													   Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideUserAccountApiFactory(module, networkModuleProvider);
  }

  /**
   * Static, so the same null-checked call works without a factory. A null from
   * provideUserAccountApi makes checkNotNull throw NullPointerException with the given message.
   */
  public static UserAccountApi proxyProvideUserAccountApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideUserAccountApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
