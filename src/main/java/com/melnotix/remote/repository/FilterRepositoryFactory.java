/*
 * Builds a new FilterRepository on each get() from the current ConfigApi and RemoteUtil provider
 * values. newInstance simply forwards to the constructor, and nothing is cached.
 */
package com.melnotix.remote.repository;

import api.ConfigApi;

import app.inject.Factory;

import javax.inject.Provider;

import util.RemoteUtil;

public final class FilterRepositoryFactory implements Factory<FilterRepository> {
  private final Provider<ConfigApi> apiProvider;

  private final Provider<RemoteUtil> cacheProvider;

  public FilterRepositoryFactory(Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static FilterRepositoryFactory newInstance(Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    return new FilterRepositoryFactory(apiProvider, cacheProvider);
  }

  @Override
  public FilterRepository get() {
    // The ConfigApi provider is queried before the RemoteUtil provider.
    return new FilterRepository(apiProvider.get(), cacheProvider.get());
  }
}
