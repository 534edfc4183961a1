package com.melnotix.remote.repository;

import api.GalritraApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Every get() call constructs a separate GalritraRepository from the GalritraApi provider. No instance
 * is kept.
 */
public final class RemoteDataSourceFactory implements Factory<GalritraRepository> {
  private final Provider<GalritraApi> apiProvider;

  public RemoteDataSourceFactory(Provider<GalritraApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static RemoteDataSourceFactory newInstance(Provider<GalritraApi> apiProvider) {
    return new RemoteDataSourceFactory(apiProvider);
  }

  @Override
  public GalritraRepository get() {
    return new GalritraRepository(apiProvider.get());
  }
}
