package app.di;

import api.KeywordSuggestionApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds KeywordSuggestionApi by passing a NetworkModule to provideFeedService.
 */
public final class AppModuleProvideMessagingFactory implements d_2<KeywordSuggestionApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideMessagingFactory(ServiceModule module,
										  a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  /**
   * No instance is held. Each call fetches the NetworkModule and asks the module anew.
   */
  @Override public KeywordSuggestionApi get() {
    return proxyProvideFeedService(module, networkModuleProvider.get());
  }

  public static AppModuleProvideMessagingFactory create(ServiceModule module,
														a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideMessagingFactory(module, networkModuleProvider);
  }

  /**
   * The module method must not return null, as the message states.
   */
  public static KeywordSuggestionApi proxyProvideFeedService(ServiceModule instance, NetworkModule networkModule) {
    return h_2.c(instance.provideFeedService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
