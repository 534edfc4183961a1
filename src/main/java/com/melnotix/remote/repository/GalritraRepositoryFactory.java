package com.melnotix.remote.repository;

import api.GalritraApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Every get() call constructs a separate GalritraRepository from the GalritraApi provider. No instance
 * is kept.
 */
public final class GalritraRepositoryFactory implements Factory<GalritraRepository> {
  private final Provider<GalritraApi> apiProvider;

  public GalritraRepositoryFactory(Provider<GalritraApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static GalritraRepositoryFactory newInstance(Provider<GalritraApi> apiProvider) {
    return new GalritraRepositoryFactory(apiProvider);
  }

  @Override
  public GalritraRepository get() {
    return new GalritraRepository(apiProvider.get());
  }
}
