/*
 * Supplies ApartmentApi to the injection graph. get() pulls a NetworkModule and a UserSession from
 * their providers and hands both, with the ServiceModule, to the static proxy. The proxy calls
 * provideApartmentApi and rejects a null result.
 */
package remote;

import api.ApartmentApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds ApartmentApi through ServiceModule.provideApartmentApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideApartmentApiFactory implements Factory<ApartmentApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideApartmentApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ApartmentApi get() {
    // Both providers are asked on every call, the network module first and then the session.
    // Whether they return the same objects each time depends on those providers.
    return proxyProvideApartmentApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideApartmentApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideApartmentApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static ApartmentApi proxyProvideApartmentApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    // A null ApartmentApi throws a NullPointerException with this message rather than being handed
    // out.
    return Preconditions.checkNotNull(instance.provideApartmentApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
