package app.di;

import api.IrisUploadApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

import session.UserSession;

/**
 * Builds IrisUploadApi from a NetworkModule and the user session via provideReportService.
 */
public final class AppModuleProvideImageLoaderFactory implements d_2<IrisUploadApi> {
  private final ServiceModule module;

  private final a_2<NetworkModule> networkModuleProvider;

  private final a_2<UserSession> userSessionProvider;

  public AppModuleProvideImageLoaderFactory(ServiceModule module,
											a_2<NetworkModule> networkModuleProvider,
											a_2<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * The network module comes first, then the session, each time. The factory holds no built
   * instance.
   */
  @Override public IrisUploadApi get() {
    return proxyProvideReportService(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static AppModuleProvideImageLoaderFactory create(ServiceModule module,
																	a_2<NetworkModule> networkModuleProvider,
																	a_2<UserSession> userSessionProvider) {
    return new AppModuleProvideImageLoaderFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Order matches provideReportService. The module must not return null.
   */
  public static IrisUploadApi proxyProvideReportService(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return h_2.c(instance.provideReportService(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
