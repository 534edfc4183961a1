/*
 * Defers creating a MailApi until get(), which fetches a NetworkModule from its provider and
 * forwards it with the stored ServiceModule to the static proxy. When the module returns null,
 * checkNotNull throws NullPointerException with the given message.
 */
package app.di;

import api.MailApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds MailApi by passing a NetworkModule to provideMailApi.
 */
public final class ServiceModuleProvideMailApiFactory implements Factory<MailApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideMailApiFactory(ServiceModule module,
											 Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public MailApi get() {
    // Each call asks the provider and the module again, and no result is held. A null module field
    // fails here with NullPointerException.
    return proxyProvideMailApi(module, networkModuleProvider.get());
  }

  public static ServiceModuleProvideMailApiFactory create(ServiceModule module,
														   Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideMailApiFactory(module, networkModuleProvider);
  }

  /**
   * A null return from provideMailApi is not allowed.
   */
  public static MailApi proxyProvideMailApi(ServiceModule instance, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideMailApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
