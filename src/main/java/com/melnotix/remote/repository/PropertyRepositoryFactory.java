package com.melnotix.remote.repository;

import api.LandingApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PropertyRepository from the LandingApi supplied by profileProvider.
 */
public final class PropertyRepositoryFactory implements Factory<PropertyRepository> {
  private final Provider<LandingApi> profileProvider;

  public PropertyRepositoryFactory(Provider<LandingApi> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static PropertyRepositoryFactory newInstance(Provider<LandingApi> profileProvider) {
    return new PropertyRepositoryFactory(profileProvider);
  }

  @Override
  public PropertyRepository get() {
    return new PropertyRepository(profileProvider.get());
  }
}
