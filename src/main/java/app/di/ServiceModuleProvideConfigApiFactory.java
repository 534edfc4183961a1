/*
 * Resolves a NetworkModule lazily and turns it into a ConfigApi through the stored ServiceModule.
 * All the logic sits in the static proxy, and get() delegates to it, so both paths share one null
 * check.
 */
package app.di;

import api.ConfigApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds ConfigApi by passing a NetworkModule to provideConfigApi.
 */
public final class ServiceModuleProvideConfigApiFactory implements Factory<ConfigApi> {
	private final ServiceModule module;

	private final Provider<NetworkModule> networkModuleProvider;

	public ServiceModuleProvideConfigApiFactory(ServiceModule module,
											  Provider<NetworkModule> networkModuleProvider) {
		this.module = module;
		this.networkModuleProvider = networkModuleProvider;
	}

	@Override public ConfigApi get() {
		// Fetches a fresh NetworkModule from the provider on each call, and the factory keeps no
		// instance of its own. A null module field would fail here with NullPointerException.
		return proxyProvideConfigApi(module, networkModuleProvider.get());
	}

	public static ServiceModuleProvideConfigApiFactory create(ServiceModule module,
															Provider<NetworkModule> networkModuleProvider) {
		return new ServiceModuleProvideConfigApiFactory(module, networkModuleProvider);
	}

	/**
	 * A null from provideConfigApi is not allowed, as the message states.
	 */
	public static ConfigApi proxyProvideConfigApi(ServiceModule instance, NetworkModule networkModule) {
		return Preconditions.checkNotNull(instance.provideConfigApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
	}
}
