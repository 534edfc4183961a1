/*
 * Defers building a KeywordSuggestionApi until get(), which asks its provider for a NetworkModule
 * on each call. It forwards that, with the stored ServiceModule, to the static proxy, and no
 * instance is cached here.
 */
package app.di;

import api.KeywordSuggestionApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds KeywordSuggestionApi by passing a NetworkModule to provideKeywordSuggestionApi.
 */
public final class ServiceModuleProvideKeywordSuggestionApiFactory implements Factory<KeywordSuggestionApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideKeywordSuggestionApiFactory(ServiceModule module,
										  Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public KeywordSuggestionApi get() {
    return proxyProvideKeywordSuggestionApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideKeywordSuggestionApiFactory create(ServiceModule module,
														Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideKeywordSuggestionApiFactory(module, networkModuleProvider);
  }

  /**
   * Static, so the same null-checked call is usable without a factory instance. A null from
   * provideKeywordSuggestionApi makes checkNotNull throw NullPointerException with the given
   * message.
   */
  public static KeywordSuggestionApi proxyProvideKeywordSuggestionApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideKeywordSuggestionApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
