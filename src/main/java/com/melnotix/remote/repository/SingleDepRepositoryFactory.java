package com.melnotix.remote.repository;

import api.CarWarrantyApi;
import eq.a_2;
import app.inject.d_2;

/**
 * Each get() builds a new WarrantyRepository from the CarWarrantyApi the holder supplies at that
 * moment. Nothing is cached.
 */
public final class SingleDepRepositoryFactory implements d_2<WarrantyRepository> {
  private final a_2<CarWarrantyApi> provider;

  public SingleDepRepositoryFactory(final a_2<CarWarrantyApi> provider) {
    this.provider = provider;
  }

  public static SingleDepRepositoryFactory create(final a_2<CarWarrantyApi> provider) {
    return new SingleDepRepositoryFactory(provider);
  }

  @Override
  public WarrantyRepository get() {
    return new WarrantyRepository(provider.get());
  }
}
