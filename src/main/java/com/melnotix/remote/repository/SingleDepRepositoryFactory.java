/*
 * Dagger factory that builds a WarrantyRepository from a provider of CarWarrantyApi.
 */
package com.melnotix.remote.repository;

import api.CarWarrantyApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SingleDepRepositoryFactory implements Factory<WarrantyRepository> {
  private final Provider<CarWarrantyApi> provider;

  public SingleDepRepositoryFactory(final Provider<CarWarrantyApi> provider) {
    this.provider = provider;
  }

  public static SingleDepRepositoryFactory create(final Provider<CarWarrantyApi> provider) {
    return new SingleDepRepositoryFactory(provider);
  }

  @Override
  public WarrantyRepository get() {
    // Each call resolves the provider and returns a new WarrantyRepository.
    return new WarrantyRepository(provider.get());
  }
}
