/*
 * Offers two ways to build an AppConfigRepository2: create() wraps providers in a factory whose
 * get() resolves them, and newInstance() takes ready values. Because get() routes through
 * newInstance(), construction lives in one place.
 */
package config;

import android.app.Application;
import api.ConfigApi;
import app.config2.AppConfigRepository2;
import app.inject.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppConfigRepository2 on every get(), from the values its providers give at that moment.
 */
public final class RemoteConfigRepository_Factory implements Factory<AppConfigRepository2> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConfigApi> configApiProvider;

  public RemoteConfigRepository_Factory(Provider<Application> applicationProvider, Provider<ConfigApi> configApiProvider) {
    this.applicationProvider = applicationProvider;
    this.configApiProvider = configApiProvider;
  }

  @Override
  public AppConfigRepository2 get() {
    // Calls the providers in argument order, Application before ConfigApi, on every call.
    return newInstance(applicationProvider.get(), configApiProvider.get());
  }

  public static RemoteConfigRepository_Factory create(Provider<Application> applicationProvider, Provider<ConfigApi> configApiProvider) {
    return new RemoteConfigRepository_Factory(applicationProvider, configApiProvider);
  }

  /**
   * Usable without any providers, by callers that already hold both values.
   */
  public static AppConfigRepository2 newInstance(Application application, ConfigApi configApi) {
    return new AppConfigRepository2(application, configApi);
  }
}
