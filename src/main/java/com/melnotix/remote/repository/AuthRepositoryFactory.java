package com.melnotix.remote.repository;

import api.ConfigApi;

import app.inject.Factory;

import javax.inject.Provider;

import util.RemoteUtil;

/**
 * Builds MaskVersionRepository instances, a new one for every get().
 */
public final class AuthRepositoryFactory implements Factory<MaskVersionRepository> {
  private final Provider<ConfigApi> apiProvider;

  private final Provider<RemoteUtil> cacheProvider;

  public AuthRepositoryFactory(Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static AuthRepositoryFactory newInstance(Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    return new AuthRepositoryFactory(apiProvider, cacheProvider);
  }

  @Override
  public MaskVersionRepository get() {
    // ConfigApi comes first, then RemoteUtil, matching the constructor order.
    return new MaskVersionRepository(apiProvider.get(), cacheProvider.get());
  }
}
