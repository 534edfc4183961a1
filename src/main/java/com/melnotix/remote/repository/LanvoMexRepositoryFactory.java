/*
 * Connects the injection graph to LanvoMexRepository, which HomePageViewModelFactory passes to
 * HomePageViewModel as its second constructor argument.
 */
package com.melnotix.remote.repository;

import api.LanvoMexApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new LanvoMexRepository around the LanvoMexApi that apiProvider
 * returns.
 */
public final class LanvoMexRepositoryFactory implements Factory<LanvoMexRepository> {
  private final Provider<LanvoMexApi> apiProvider;

  public LanvoMexRepositoryFactory(Provider<LanvoMexApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LanvoMexRepositoryFactory newInstance(Provider<LanvoMexApi> apiProvider) {
    return new LanvoMexRepositoryFactory(apiProvider);
  }

  @Override
  public LanvoMexRepository get() {
    // The provider is asked on each call, so the scope of LanvoMexApi decides whether repositories
    // share one instance.
    return new LanvoMexRepository(apiProvider.get());
  }
}
