/*
 * Supplies ReportApi to the injection graph. get() takes a NetworkModule and a UserSession from
 * their providers and passes both, with the ServiceModule, to the static proxy. The proxy calls
 * provideReportApi and rejects a null result.
 */
package remote;

import api.ReportApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds ReportApi through ServiceModule.provideReportApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideReportApiFactory implements Factory<ReportApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideReportApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ReportApi get() {
    // Both providers are asked afresh every call, network module first and then session; nothing
    // from an earlier call is reused.
    return proxyProvideReportApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideReportApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideReportApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static ReportApi proxyProvideReportApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    // If provideReportApi returns null, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideReportApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
