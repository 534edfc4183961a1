package remote;

import api.SolraNorApi;
import app.ads.myads.NetworkModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds SolraNorApi through RemoteModule.provideInsertAdApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideInsertAdApiFactory implements Factory<SolraNorApi> {
  private final RemoteModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideInsertAdApiFactory(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SolraNorApi get() {
    return proxyProvideInsertAdApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideInsertAdApiFactory create(RemoteModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideInsertAdApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static SolraNorApi proxyProvideInsertAdApi(RemoteModule instance, NetworkModule networkModule, UserSession userSession) {
    return Preconditions.checkNotNull(instance.provideInsertAdApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
