/*
 * Supplies a CarWarrantyApi built from the Application and a NetworkModule. get() pulls both from
 * their providers at call time, application first, and passes them with the stored ServiceModule
 * to the static proxy. The proxy calls provideCarWarrantyApi and throws NullPointerException if
 * that returns null.
 */
package app.di;

import android.app.Application;

import api.CarWarrantyApi;
import app.ads.myads.NetworkModule;

import javax.inject.Provider;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class ServiceModuleProvideCarWarrantyApiFactory implements Factory<CarWarrantyApi> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkModule> networkModuleProvider;

  public ServiceModuleProvideCarWarrantyApiFactory(ServiceModule module,
												Provider<Application> applicationProvider,
												Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override public CarWarrantyApi get() {
    return proxyProvideCarWarrantyApi(module, applicationProvider.get(), networkModuleProvider.get());
  }

  public static ServiceModuleProvideCarWarrantyApiFactory create(ServiceModule module,
																		  Provider<Application> applicationProvider,
																		  Provider<NetworkModule> networkModuleProvider) {
    return new ServiceModuleProvideCarWarrantyApiFactory(module, applicationProvider, networkModuleProvider);
  }

  /**
   * Parameter order matches provideCarWarrantyApi, with the application before the network module.
   * Being static, it can be used without constructing a factory.
   */
  public static CarWarrantyApi proxyProvideCarWarrantyApi(ServiceModule instance, Application application, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideCarWarrantyApi(application, networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
