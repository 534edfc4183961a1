package com.melnotix.remote.repository;

import api.JobApplyApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Yields a new SolraNorRepository per get(), built from the JobApplyApi that databaseProvider
 * returns at that call.
 */
public final class SolraNorRepositoryFactory implements Factory<SolraNorRepository> {
  private final Provider<JobApplyApi> databaseProvider;

  public SolraNorRepositoryFactory(Provider<JobApplyApi> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SolraNorRepositoryFactory newInstance(Provider<JobApplyApi> databaseProvider) {
    return new SolraNorRepositoryFactory(databaseProvider);
  }

  @Override
  public SolraNorRepository get() {
    return new SolraNorRepository(databaseProvider.get());
  }
}
