package com.melnotix.remote.repository;

import api.SolraNorApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Returns a separate InsertAdRepository per get(), wrapping the SolraNorApi that configProvider
 * supplies.
 */
public final class InsertAdRepositoryFactory implements Factory<InsertAdRepository> {
  private final Provider<SolraNorApi> configProvider;

  public InsertAdRepositoryFactory(Provider<SolraNorApi> configProvider) {
    this.configProvider = configProvider;
  }

  public static InsertAdRepositoryFactory newInstance(Provider<SolraNorApi> configProvider) {
    return new InsertAdRepositoryFactory(configProvider);
  }

  @Override
  public InsertAdRepository get() {
    return new InsertAdRepository(configProvider.get());
  }
}
