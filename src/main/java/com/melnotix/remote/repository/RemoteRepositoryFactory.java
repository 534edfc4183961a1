package com.melnotix.remote.repository;

import api.ApartmentApi;
import eq.a_2;
import app.inject.d_2;

/**
 * Nothing is cached here. Every get() builds a new ApartmentRepository from whatever the holder
 * supplies at that moment.
 */
public final class RemoteRepositoryFactory implements d_2<ApartmentRepository> {
  private final a_2<ApartmentApi> provider;

  public RemoteRepositoryFactory(final a_2<ApartmentApi> provider) {
    this.provider = provider;
  }

  /**
   * Static creator. It does the same as the constructor and keeps no state of its own.
   */
  public static RemoteRepositoryFactory create(final a_2<ApartmentApi> provider) {
    return new RemoteRepositoryFactory(provider);
  }

  @Override
  public ApartmentRepository get() {
    return new ApartmentRepository(provider.get());
  }
}
