package com.melnotix.remote.repository;

import api.BetaUserApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new BetaUserRepository around the BetaUserApi the provider returns at that
 * moment.
 */
public final class BetaUserRepositoryFactory implements Factory<BetaUserRepository> {
  private final Provider<BetaUserApi> serviceProvider;

  public BetaUserRepositoryFactory(Provider<BetaUserApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static BetaUserRepositoryFactory newInstance(Provider<BetaUserApi> serviceProvider) {
    return new BetaUserRepositoryFactory(serviceProvider);
  }

  @Override
  public BetaUserRepository get() {
    return new BetaUserRepository(serviceProvider.get());
  }
}
