/*
 * Supplies SurveyApi to the injection graph. get() draws a NetworkModule and a UserSession from
 * their providers and passes both, with the ServiceModule, to the static proxy. The proxy calls
 * provideSurveyApi and rejects null.
 */
package remote;

import api.SurveyApi;
import app.ads.myads.NetworkModule;
import app.di.ServiceModule;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.UserSession;

/**
 * Builds SurveyApi through ServiceModule.provideSurveyApi. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  private final ServiceModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  private final Provider<UserSession> userSessionProvider;

  public RemoteModule_ProvideSurveyApiFactory(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SurveyApi get() {
    // Both providers are consulted on every call, network module first and then session, so
    // nothing from a previous call is kept.
    return proxyProvideSurveyApi(module, networkModuleProvider.get(), userSessionProvider.get());
  }

  public static RemoteModule_ProvideSurveyApiFactory create(ServiceModule module, Provider<NetworkModule> networkModuleProvider, Provider<UserSession> userSessionProvider) {
    return new RemoteModule_ProvideSurveyApiFactory(module, networkModuleProvider, userSessionProvider);
  }

  public static SurveyApi proxyProvideSurveyApi(ServiceModule instance, NetworkModule networkModule, UserSession userSession) {
    // If provideSurveyApi returns null, this throws a NullPointerException with the message below
    // rather than returning it.
    return Preconditions.checkNotNull(instance.provideSurveyApi(networkModule, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
