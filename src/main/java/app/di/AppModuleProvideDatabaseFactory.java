package app.di;

import api.UserStatusApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds UserStatusApi by passing a NetworkModule to provideCoreService.
 */
public final class AppModuleProvideDatabaseFactory implements d_2<UserStatusApi> {
    private final ServiceModule module;

    private final a_2<NetworkModule> networkModuleProvider;

    public AppModuleProvideDatabaseFactory(ServiceModule module,
										   a_2<NetworkModule> networkModuleProvider) {
        this.module = module;
        this.networkModuleProvider = networkModuleProvider;
    }

    /**
     * No instance is held. Each call fetches a NetworkModule and calls the module anew.
     */
    @Override public UserStatusApi get() {
        return proxyProvideCoreService(module, networkModuleProvider.get());
    }

    public static AppModuleProvideDatabaseFactory create(ServiceModule module,
														 a_2<NetworkModule> networkModuleProvider) {
        return new AppModuleProvideDatabaseFactory(module, networkModuleProvider);
    }

    /**
     * The module method must not hand back null, per the message.
     */
    public static UserStatusApi proxyProvideCoreService(ServiceModule instance, NetworkModule networkModule) {
        return h_2.c(instance.provideCoreService(networkModule), "Cannot return null from a non-@Nullable @Provides method");
    }
}
