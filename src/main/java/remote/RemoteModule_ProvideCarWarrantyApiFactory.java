package remote;

import android.app.Application;
import api.CarWarrantyApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds CarWarrantyApi through RemoteModule.provideCarWarrantyApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideCarWarrantyApiFactory implements Factory<CarWarrantyApi> {
  private final RemoteModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkModule> networkModuleProvider;

  public RemoteModule_ProvideCarWarrantyApiFactory(RemoteModule module, Provider<Application> applicationProvider, Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public CarWarrantyApi get() {
    return proxyProvideCarWarrantyApi(module, applicationProvider.get(), networkModuleProvider.get());
  }

  public static RemoteModule_ProvideCarWarrantyApiFactory create(RemoteModule module, Provider<Application> applicationProvider, Provider<NetworkModule> networkModuleProvider) {
    return new RemoteModule_ProvideCarWarrantyApiFactory(module, applicationProvider, networkModuleProvider);
  }

  public static CarWarrantyApi proxyProvideCarWarrantyApi(RemoteModule instance, Application application, NetworkModule networkModule) {
    return Preconditions.checkNotNull(instance.provideCarWarrantyApi(application, networkModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
