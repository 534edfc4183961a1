/*
 * Lets the injection graph create InsertAdRepository on request. The factory keeps only the
 * SolraNorApi provider and stores no repository.
 */
package com.melnotix.remote.repository;

import api.SolraNorApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Returns a separate InsertAdRepository per get(), wrapping the SolraNorApi that apiProvider
 * supplies.
 */
public final class InsertAdRepositoryFactory implements Factory<InsertAdRepository> {
  private final Provider<SolraNorApi> apiProvider;

  public InsertAdRepositoryFactory(Provider<SolraNorApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static InsertAdRepositoryFactory newInstance(Provider<SolraNorApi> apiProvider) {
    return new InsertAdRepositoryFactory(apiProvider);
  }

  @Override
  public InsertAdRepository get() {
    // A null from apiProvider is passed straight into the repository constructor.
    return new InsertAdRepository(apiProvider.get());
  }
}
