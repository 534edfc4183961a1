package com.melnotix.remote.repository;

import api.LanvoMexApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new LanvoMexRepository around the LanvoMexApi that settingsProvider
 * returns.
 */
public final class LanvoMexRepositoryFactory implements Factory<LanvoMexRepository> {
  private final Provider<LanvoMexApi> settingsProvider;

  public LanvoMexRepositoryFactory(Provider<LanvoMexApi> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static LanvoMexRepositoryFactory newInstance(Provider<LanvoMexApi> settingsProvider) {
    return new LanvoMexRepositoryFactory(settingsProvider);
  }

  @Override
  public LanvoMexRepository get() {
    return new LanvoMexRepository(settingsProvider.get());
  }
}
