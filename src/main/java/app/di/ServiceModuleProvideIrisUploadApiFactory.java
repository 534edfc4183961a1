/*
 * Supplies an IrisUploadApi built from a NetworkModule and the current UserSession. Both providers
 * are held without being called until get(), which resolves them network first and passes them
 * through the static proxy. If provideIrisUploadApi returns null, the proxy throws
 * NullPointerException with the given message.
 */
package app.di;

import api.IrisUploadApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

import session.UserSession;

/**
 * Builds IrisUploadApi from a NetworkModule and the user session via provideIrisUploadApi.
 */
public final class ServiceModuleProvideIrisUploadApiFactory implements Factory<IrisUploadApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public ServiceModuleProvideIrisUploadApiFactory(ServiceModule module,
											Provider<NetworkModule> networkModuleProvider,
											Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override public IrisUploadApi get() {
    // Both dependencies are fetched again on every call and the result is not cached here, so each
    // get() also reaches the module method. A null module field fails here with
    // NullPointerException.
    return proxyProvideIrisUploadApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static ServiceModuleProvideIrisUploadApiFactory create(ServiceModule module,
																	Provider<NetworkModule> networkModuleProvider,
																	Provider<UserSession> userSessionProvider) {
    return new ServiceModuleProvideIrisUploadApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  /**
   * Order matches provideIrisUploadApi. The module must not return null.
   */
  public static IrisUploadApi proxyProvideIrisUploadApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideIrisUploadApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
