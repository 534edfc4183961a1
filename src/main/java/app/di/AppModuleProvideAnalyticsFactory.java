package app.di;

import android.app.Application;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import remote.RemoteUtil;

/**
 * Builds RemoteUtil from the Application via provideRemoteUtil.
 */
public final class AppModuleProvideAnalyticsFactory implements d_2<RemoteUtil> {
    private final ServiceModule module;

    private final a_2<Application> applicationProvider;

    public AppModuleProvideAnalyticsFactory(ServiceModule module,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Every call fetches the Application and creates through the module again. No instance is
     * kept.
     */
    @Override public RemoteUtil get() {
        return proxyProvideRemoteUtil(module, applicationProvider.get());
    }

    public static AppModuleProvideAnalyticsFactory create(ServiceModule module,
            a_2<Application> applicationProvider) {
        return new AppModuleProvideAnalyticsFactory(module, applicationProvider);
    }

    /**
     * A null from provideRemoteUtil is not allowed, per the message.
     */
    public static RemoteUtil proxyProvideRemoteUtil(ServiceModule instance, Application application) {
        return h_2.c(instance.provideRemoteUtil(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
