package remote;

import api.KeywordSuggestionApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds KeywordSuggestionApi through RemoteModule.provideSearchSuggestionApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideSearchSuggestionApiFactory implements Factory<KeywordSuggestionApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideSearchSuggestionApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public KeywordSuggestionApi get() {
    return proxyProvideSearchSuggestionApi(module, networkModuleProvider.get());
  }

  public static RemoteModule_ProvideSearchSuggestionApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideSearchSuggestionApiFactory(module, networkModuleProvider);
  }

  public static KeywordSuggestionApi proxyProvideSearchSuggestionApi(RemoteModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideSearchSuggestionApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
