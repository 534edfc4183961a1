package com.melnotix.remote.repository;

import api.CustomerSupportApi;
import eq.a_2;
import app.inject.d_2;

/**
 * Each get() builds a new PigeonRepository from the CustomerSupportApi the holder supplies at that
 * moment. Nothing is cached.
 */
public final class OtherRepositoryFactory implements d_2<PigeonRepository> {
  private final a_2<CustomerSupportApi> provider;

  public OtherRepositoryFactory(final a_2<CustomerSupportApi> provider) {
    this.provider = provider;
  }

  public static OtherRepositoryFactory create(final a_2<CustomerSupportApi> provider) {
    return new OtherRepositoryFactory(provider);
  }

  @Override
  public PigeonRepository get() {
    return new PigeonRepository(provider.get());
  }
}
