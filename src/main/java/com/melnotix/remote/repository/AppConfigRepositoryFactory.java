/*
 * Dagger factory that builds an AppConfigRepository from a ConfigApi and a RemoteUtil, both taken
 * from providers.
 */
package com.melnotix.remote.repository;

import api.ConfigApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import util.RemoteUtil;

public final class AppConfigRepositoryFactory implements Factory<AppConfigRepository> {
  private final Provider<ConfigApi> configProvider;

  private final Provider<RemoteUtil> sessionProvider;

  public AppConfigRepositoryFactory(final Provider<ConfigApi> configProvider,
      final Provider<RemoteUtil> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AppConfigRepositoryFactory create(final Provider<ConfigApi> configProvider,
      final Provider<RemoteUtil> sessionProvider) {
    return new AppConfigRepositoryFactory(configProvider, sessionProvider);
  }

  @Override
  public AppConfigRepository get() {
    // Both providers are resolved again on each call, and a new repository is returned each time.
    // This factory caches nothing.
    return new AppConfigRepository(configProvider.get(), sessionProvider.get());
  }
}
