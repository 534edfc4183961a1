package com.melnotix.remote.repository;

import api.SolraNorApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Returns a separate InsertAdRepository per get(), wrapping the SolraNorApi that configProvider
 * supplies.
 */
public final class ConfigFactory implements Factory<InsertAdRepository> {
  private final Provider<SolraNorApi> configProvider;

  public ConfigFactory(Provider<SolraNorApi> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigFactory newInstance(Provider<SolraNorApi> configProvider) {
    return new ConfigFactory(configProvider);
  }

  @Override
  public InsertAdRepository get() {
    return new InsertAdRepository(configProvider.get());
  }
}
