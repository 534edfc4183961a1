/*
 * Resolves a NetworkModule lazily in get() and turns it into a UserStatusApi through the stored
 * ServiceModule via the static proxy. get() and direct callers of the proxy therefore share one
 * null check.
 */
package app.di;

import api.UserStatusApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

/**
 * Builds UserStatusApi by passing a NetworkModule to provideUserStatusApi.
 */
public final class ServiceModuleProvideUserStatusApiFactory implements Factory<UserStatusApi> {
    private final ServiceModule module;

    private final Provider<NetworkModule> networkModuleProvider;

    public ServiceModuleProvideUserStatusApiFactory(ServiceModule module,
										   Provider<NetworkModule> networkModuleProvider) {
        this.module = module;
        this.networkModuleProvider = networkModuleProvider;
    }

    @Override public UserStatusApi get() {
        // Calls the provider and the module anew each time.
        return proxyProvideUserStatusApi(module, networkModuleProvider.get());
    }

    public static ServiceModuleProvideUserStatusApiFactory create(ServiceModule module,
														 Provider<NetworkModule> networkModuleProvider) {
        return new ServiceModuleProvideUserStatusApiFactory(module, networkModuleProvider);
    }

    /**
     * If provideUserStatusApi returns null, checkNotNull throws NullPointerException with the
     * given message, so callers never receive null from this path.
     */
    public static UserStatusApi proxyProvideUserStatusApi(ServiceModule instance, NetworkModule networkModule) {
        return Preconditions.checkNotNull(instance.provideUserStatusApi(networkModule), "Cannot return null from a non-@Nullable @Provides method");
    }
}
