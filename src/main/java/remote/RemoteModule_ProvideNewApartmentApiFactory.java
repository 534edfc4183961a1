package remote;

import api.JobApplyApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds JobApplyApi through RemoteModule.provideNewApartmentApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideNewApartmentApiFactory implements Factory<JobApplyApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideNewApartmentApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public JobApplyApi get() {
    return proxyProvideNewApartmentApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideNewApartmentApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideNewApartmentApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static JobApplyApi proxyProvideNewApartmentApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideNewApartmentApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
