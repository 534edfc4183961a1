package com.melnotix.remote.repository;

import api.LandingApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PropertyRepository from the LandingApi supplied by profileProvider.
 */
public final class ProfileFactory implements Factory<PropertyRepository> {
  private final Provider<LandingApi> profileProvider;

  public ProfileFactory(Provider<LandingApi> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static ProfileFactory newInstance(Provider<LandingApi> profileProvider) {
    return new ProfileFactory(profileProvider);
  }

  @Override
  public PropertyRepository get() {
    return new PropertyRepository(profileProvider.get());
  }
}
