/*
 * Builds an AppConfigViewModel either from two providers, through create() and then get(), or
 * directly from values through newInstance(). Since get() itself calls newInstance(), both routes
 * construct it the same way.
 */
package config;

import android.app.Application;
import app.config2.AppConfigRepository2;
import app.config2.AppConfigViewModel;
import app.inject.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppConfigViewModel on every get(), from the values its providers give at that moment.
 */
public final class RemoteConfigViewModel_Factory implements Factory<AppConfigViewModel> {
  /**
   * Supplies the AppConfigRepository2, which is passed first, ahead of the Application, in every
   * signature here.
   */
  private final Provider<AppConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public RemoteConfigViewModel_Factory(Provider<AppConfigRepository2> remoteConfigRepositoryProvider, Provider<Application> applicationProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppConfigViewModel get() {
    // Resolves both providers on each call, so view models share instances only if the providers
    // themselves return shared ones.
    return newInstance(remoteConfigRepositoryProvider.get(), applicationProvider.get());
  }

  public static RemoteConfigViewModel_Factory create(Provider<AppConfigRepository2> remoteConfigRepositoryProvider, Provider<Application> applicationProvider) {
    return new RemoteConfigViewModel_Factory(remoteConfigRepositoryProvider, applicationProvider);
  }

  public static AppConfigViewModel newInstance(AppConfigRepository2 remoteConfigRepository, Application application) {
    return new AppConfigViewModel(remoteConfigRepository, application);
  }
}
