/*
 * Combines the current Context and ApartmentApi from its providers into a new
 * PropertySearchRepository on every get(). No instance is reused, and newInstance only forwards to
 * the constructor.
 */
package com.melnotix.remote.repository;

import android.content.Context;

import api.ApartmentApi;

import app.inject.Factory;

import javax.inject.Provider;

public final class PropertySearchRepositoryFactory implements Factory<PropertySearchRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApartmentApi> clientProvider;

  public PropertySearchRepositoryFactory(Provider<Context> contextProvider,
      Provider<ApartmentApi> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static PropertySearchRepositoryFactory newInstance(Provider<Context> contextProvider,
      Provider<ApartmentApi> clientProvider) {
    return new PropertySearchRepositoryFactory(contextProvider, clientProvider);
  }

  @Override
  public PropertySearchRepository get() {
    // The Context provider is queried first, then the ApartmentApi provider.
    return new PropertySearchRepository(contextProvider.get(), clientProvider.get());
  }
}
