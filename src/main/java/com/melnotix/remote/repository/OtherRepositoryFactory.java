/*
 * Dagger factory that builds a PigeonRepository from a provider of CustomerSupportApi.
 */
package com.melnotix.remote.repository;

import api.CustomerSupportApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class OtherRepositoryFactory implements Factory<PigeonRepository> {
  private final Provider<CustomerSupportApi> provider;

  public OtherRepositoryFactory(final Provider<CustomerSupportApi> provider) {
    this.provider = provider;
  }

  public static OtherRepositoryFactory create(final Provider<CustomerSupportApi> provider) {
    return new OtherRepositoryFactory(provider);
  }

  @Override
  public PigeonRepository get() {
    // The provider is resolved on each call, so every call gives a new repository.
    return new PigeonRepository(provider.get());
  }
}
