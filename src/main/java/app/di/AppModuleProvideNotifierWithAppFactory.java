package app.di;

import android.app.Application;

import api.CarWarrantyApi;
import app.ads.myads.NetworkModule;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Builds CarWarrantyApi from an Application and a NetworkModule.
 */
public final class AppModuleProvideNotifierWithAppFactory implements d_2<CarWarrantyApi> {
  private final ServiceModule module;

  private final a_2<Application> applicationProvider;

  private final a_2<NetworkModule> networkModuleProvider;

  public AppModuleProvideNotifierWithAppFactory(ServiceModule module,
												a_2<Application> applicationProvider,
												a_2<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public CarWarrantyApi get() {
    // The Application is fetched before the NetworkModule on every call. Nothing is kept between
    // calls.
    return proxyProvideBrazeService(module, applicationProvider.get(), networkModuleProvider.get());
  }

  public static AppModuleProvideNotifierWithAppFactory create(ServiceModule module,
																		  a_2<Application> applicationProvider,
																		  a_2<NetworkModule> networkModuleProvider) {
    return new AppModuleProvideNotifierWithAppFactory(module, applicationProvider, networkModuleProvider);
  }

  /**
   * Arguments go to the module method in that same order, and a null result is not allowed.
   */
  public static CarWarrantyApi proxyProvideBrazeService(ServiceModule instance, Application application, NetworkModule networkModule) {
    return h_2.c(instance.provideBrazeService(application, networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
