/*
 * Wires a ConfigApi provider and a RemoteUtil provider into MaskVersionRepository construction,
 * and resolves both providers only when get() is called, never when the factory is created.
 */
package com.melnotix.remote.repository;

import api.ConfigApi;

import app.inject.Factory;

import javax.inject.Provider;

import util.RemoteUtil;

/**
 * Builds MaskVersionRepository instances, a new one for every get().
 */
public final class MaskVersionRepositoryFactory implements Factory<MaskVersionRepository> {
  private final Provider<ConfigApi> apiProvider;

  private final Provider<RemoteUtil> cacheProvider;

  public MaskVersionRepositoryFactory(Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static alternative to the constructor that takes the same two providers in the same order; it
   * only wraps them and resolves neither.
   */
  public static MaskVersionRepositoryFactory newInstance(Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    return new MaskVersionRepositoryFactory(apiProvider, cacheProvider);
  }

  @Override
  public MaskVersionRepository get() {
    // ConfigApi comes first, then RemoteUtil, matching the constructor order.
    return new MaskVersionRepository(apiProvider.get(), cacheProvider.get());
  }
}
