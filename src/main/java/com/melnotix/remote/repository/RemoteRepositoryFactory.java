/*
 * Dagger factory that builds an ApartmentRepository from a provider of ApartmentApi.
 */
package com.melnotix.remote.repository;

import api.ApartmentApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RemoteRepositoryFactory implements Factory<ApartmentRepository> {
  private final Provider<ApartmentApi> provider;

  public RemoteRepositoryFactory(final Provider<ApartmentApi> provider) {
    this.provider = provider;
  }

  public static RemoteRepositoryFactory create(final Provider<ApartmentApi> provider) {
    return new RemoteRepositoryFactory(provider);
  }

  @Override
  public ApartmentRepository get() {
    // Each call resolves the provider and constructs a new repository. Nothing is cached.
    return new ApartmentRepository(provider.get());
  }
}
