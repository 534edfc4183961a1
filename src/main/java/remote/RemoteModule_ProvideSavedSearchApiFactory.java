/*
 * Supplies SavedSearchApi to the injection graph. get() obtains a NetworkModule and a UserSession
 * from their providers and passes both, together with the ServiceModule, to the static proxy. The
 * proxy calls provideSavedSearchApi and refuses a null result.
 */
package remote;

import api.SavedSearchApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds SavedSearchApi through ServiceModule.provideSavedSearchApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideSavedSearchApiFactory implements Factory<SavedSearchApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideSavedSearchApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SavedSearchApi get() {
    // Each call queries both providers again, network module before session, so the returned
    // SavedSearchApi reflects their current results.
    return proxyProvideSavedSearchApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideSavedSearchApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideSavedSearchApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static SavedSearchApi proxyProvideSavedSearchApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    // A null SavedSearchApi throws a NullPointerException carrying this message, so callers never
    // see null.
    return Preconditions.checkNotNull(instance.provideSavedSearchApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
