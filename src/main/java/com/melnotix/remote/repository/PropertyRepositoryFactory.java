/*
 * Defers the LandingApi lookup to get(), so building the factory resolves nothing and each
 * repository uses what apiProvider returns at that get() call.
 */
package com.melnotix.remote.repository;

import api.LandingApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PropertyRepository from the LandingApi supplied by apiProvider.
 */
public final class PropertyRepositoryFactory implements Factory<PropertyRepository> {
  private final Provider<LandingApi> apiProvider;

  public PropertyRepositoryFactory(Provider<LandingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static PropertyRepositoryFactory newInstance(Provider<LandingApi> apiProvider) {
    return new PropertyRepositoryFactory(apiProvider);
  }

  @Override
  public PropertyRepository get() {
    return new PropertyRepository(apiProvider.get());
  }
}
