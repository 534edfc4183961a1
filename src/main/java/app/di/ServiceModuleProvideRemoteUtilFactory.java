/*
 * Supplies a RemoteUtil made from the Application. get() takes the Application from its provider
 * at call time and passes it with the stored ServiceModule to the static proxy. The proxy calls
 * provideRemoteUtil and throws NullPointerException if that returns null.
 */
package app.di;

import android.app.Application;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import util.RemoteUtil;

public final class ServiceModuleProvideRemoteUtilFactory implements Factory<RemoteUtil> {
    private final ServiceModule module;

    private final Provider<Application> applicationProvider;

    public ServiceModuleProvideRemoteUtilFactory(ServiceModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is cached, so each call asks the provider and the module again.
     */
    @Override public RemoteUtil get() {
        return proxyProvideRemoteUtil(module, applicationProvider.get());
    }

    public static ServiceModuleProvideRemoteUtilFactory create(ServiceModule module,
            Provider<Application> applicationProvider) {
        return new ServiceModuleProvideRemoteUtilFactory(module, applicationProvider);
    }

    public static RemoteUtil proxyProvideRemoteUtil(ServiceModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideRemoteUtil(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
