package com.melnotix.remote.repository;

import api.LanvoMexApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new LanvoMexRepository around the LanvoMexApi that settingsProvider
 * returns.
 */
public final class SettingsFactory implements Factory<LanvoMexRepository> {
  private final Provider<LanvoMexApi> settingsProvider;

  public SettingsFactory(Provider<LanvoMexApi> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory newInstance(Provider<LanvoMexApi> settingsProvider) {
    return new SettingsFactory(settingsProvider);
  }

  @Override
  public LanvoMexRepository get() {
    return new LanvoMexRepository(settingsProvider.get());
  }
}
