/*
 * Constructs a new BetaUserRepository on every get(), using whatever BetaUserApi the provider
 * returns at that call; no instance is kept between calls.
 */
package com.melnotix.remote.repository;

import api.BetaUserApi;

import app.inject.Factory;

import javax.inject.Provider;

public final class BetaUserRepositoryFactory implements Factory<BetaUserRepository> {
  private final Provider<BetaUserApi> apiProvider;

  public BetaUserRepositoryFactory(Provider<BetaUserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static BetaUserRepositoryFactory newInstance(Provider<BetaUserApi> apiProvider) {
    return new BetaUserRepositoryFactory(apiProvider);
  }

  @Override
  public BetaUserRepository get() {
    return new BetaUserRepository(apiProvider.get());
  }
}
