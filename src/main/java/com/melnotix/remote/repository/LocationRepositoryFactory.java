/*
 * Factory that creates LocationRepository instances from ConfigApi, RemoteUtil and Application
 * providers, with the same shape as CategoryRepositoryFactory. Each get() resolves all three
 * providers afresh and constructs a new repository, keeping nothing between calls.
 */
package com.melnotix.remote.repository;

import android.app.Application;

import api.ConfigApi;

import app.inject.Factory;

import javax.inject.Provider;

import util.RemoteUtil;

public final class LocationRepositoryFactory implements Factory<LocationRepository> {
  private final Provider<ConfigApi> settingsProvider;

  private final Provider<RemoteUtil> networkProvider;

  private final Provider<Application> applicationProvider;

  public LocationRepositoryFactory(Provider<ConfigApi> settingsProvider,
      Provider<RemoteUtil> networkProvider, Provider<Application> applicationProvider) {
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.applicationProvider = applicationProvider;
  }

  public static LocationRepositoryFactory newInstance(Provider<ConfigApi> settingsProvider,
      Provider<RemoteUtil> networkProvider, Provider<Application> applicationProvider) {
    return new LocationRepositoryFactory(settingsProvider, networkProvider, applicationProvider);
  }

  @Override
  public LocationRepository get() {
    // The argument order must stay settings, network, application to match LocationRepository's
    // constructor.
    return new LocationRepository(settingsProvider.get(), networkProvider.get(), applicationProvider.get());
  }
}
