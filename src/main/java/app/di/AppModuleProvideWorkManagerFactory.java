package app.di;

import api.ConfigApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds ConfigApi by passing a NetworkModule to provideCategoryService.
 */
public final class AppModuleProvideWorkManagerFactory implements d_2<ConfigApi> {
	private final ServiceModule module;

	private final a_2<NetworkModule> networkModuleProvider;

	public AppModuleProvideWorkManagerFactory(ServiceModule module,
											  a_2<NetworkModule> networkModuleProvider) {
		this.module = module;
		this.networkModuleProvider = networkModuleProvider;
	}

	/**
	 * Caches nothing. Every call fetches the NetworkModule and asks the module again.
	 */
	@Override public ConfigApi get() {
		return proxyProvideCategoryService(module, networkModuleProvider.get());
	}

	public static AppModuleProvideWorkManagerFactory create(ServiceModule module,
															a_2<NetworkModule> networkModuleProvider) {
		return new AppModuleProvideWorkManagerFactory(module, networkModuleProvider);
	}

	/**
	 * A null from provideCategoryService is not allowed, as the message states.
	 */
	public static ConfigApi proxyProvideCategoryService(ServiceModule instance, NetworkModule networkModule) {
		return h_2.c(instance.provideCategoryService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
	}
}
