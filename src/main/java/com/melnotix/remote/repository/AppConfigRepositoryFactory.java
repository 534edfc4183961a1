package com.melnotix.remote.repository;

import api.ConfigApi;
import eq.a_2;
import app.inject.d_2;
import util.RemoteUtil;

/**
 * Each get() returns a new AppConfigRepository. Neither dependency is read until then, so
 * construction never touches them.
 */
public final class AppConfigRepositoryFactory implements d_2<AppConfigRepository> {
  private final a_2<ConfigApi> configProvider;

  private final a_2<RemoteUtil> sessionProvider;

  public AppConfigRepositoryFactory(final a_2<ConfigApi> configProvider,
      final a_2<RemoteUtil> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AppConfigRepositoryFactory create(final a_2<ConfigApi> configProvider,
      final a_2<RemoteUtil> sessionProvider) {
    return new AppConfigRepositoryFactory(configProvider, sessionProvider);
  }

  @Override
  public AppConfigRepository get() {
    // Arguments go in constructor order: the ConfigApi first, then the RemoteUtil.
    return new AppConfigRepository(configProvider.get(), sessionProvider.get());
  }
}
