package com.melnotix.remote.repository;

import api.JobApplyApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Yields a new SolraNorRepository per get(), built from the JobApplyApi that databaseProvider
 * returns at that call.
 */
public final class LocalDataSourceFactory implements Factory<SolraNorRepository> {
  private final Provider<JobApplyApi> databaseProvider;

  public LocalDataSourceFactory(Provider<JobApplyApi> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static LocalDataSourceFactory newInstance(Provider<JobApplyApi> databaseProvider) {
    return new LocalDataSourceFactory(databaseProvider);
  }

  @Override
  public SolraNorRepository get() {
    return new SolraNorRepository(databaseProvider.get());
  }
}
