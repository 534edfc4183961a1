/*
 * Supplies CustomerSupportApi to the injection graph. It is the only API factory here that also
 * takes a RemoteUtil, held by preferencesProvider. get() gathers the NetworkModule, the
 * UserSession and that RemoteUtil, then passes all three with the ServiceModule to the static
 * proxy. The proxy calls provideCustomerSupportApi and rejects a null result.
 */
package remote;

import api.CustomerSupportApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;
import util.RemoteUtil;

/**
 * Builds CustomerSupportApi through ServiceModule.provideCustomerSupportApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideCustomerSupportApiFactory implements Factory<CustomerSupportApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Despite its name, this provider yields a RemoteUtil; the value is passed on as the third
   * argument of provideCustomerSupportApi.
   */
  private final Provider<RemoteUtil> preferencesProvider;

  public RemoteModule_ProvideCustomerSupportApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider, Provider<RemoteUtil> preferencesProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CustomerSupportApi get() {
    // All three providers are asked on every call, in the order network module, session,
    // RemoteUtil.
    return proxyProvideCustomerSupportApi(module, networkModuleProvider.get(), userSessionProvider.get(), preferencesProvider.get());
  }

  public static RemoteModule_ProvideCustomerSupportApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider, Provider<RemoteUtil> preferencesProvider) {
    return new RemoteModule_ProvideCustomerSupportApiFactory(module, networkModuleProvider, userSessionProvider, preferencesProvider);
  }

  public static CustomerSupportApi proxyProvideCustomerSupportApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession, RemoteUtil preferences) {
    // A null CustomerSupportApi throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideCustomerSupportApi(networkModule, userSession, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
