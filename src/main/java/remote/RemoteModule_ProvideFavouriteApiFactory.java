package remote;

import android.app.Application;
import api.FavouriteApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds FavouriteApi through RemoteModule.provideFavouriteApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideFavouriteApiFactory implements Factory<FavouriteApi> {
  private final RemoteModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideFavouriteApiFactory(RemoteModule module, Provider<Application> applicationProvider, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public FavouriteApi get() {
    return proxyProvideFavouriteApi(module, applicationProvider.get(), networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideFavouriteApiFactory create(RemoteModule module, Provider<Application> applicationProvider, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideFavouriteApiFactory(module, applicationProvider, networkModuleProvider, userSessionProvider);
  }

  public static FavouriteApi proxyProvideFavouriteApi(RemoteModule instance, Application application, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideFavouriteApi(application, networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
