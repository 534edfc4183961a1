/*
 * Factory producing CategoryRepository instances from providers of ConfigApi, RemoteUtil and
 * Application. Each get() call queries all three providers and builds a separate repository.
 * newInstance is a static alternative to the constructor and takes the arguments in the same
 * order.
 */
package com.melnotix.remote.repository;

import android.app.Application;

import api.ConfigApi;

import app.inject.Factory;

import javax.inject.Provider;

import util.RemoteUtil;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<ConfigApi> settingsProvider;

  private final Provider<RemoteUtil> networkProvider;

  private final Provider<Application> applicationProvider;

  public CategoryRepositoryFactory(Provider<ConfigApi> settingsProvider,
      Provider<RemoteUtil> networkProvider, Provider<Application> applicationProvider) {
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.applicationProvider = applicationProvider;
  }

  public static CategoryRepositoryFactory newInstance(Provider<ConfigApi> settingsProvider,
                                                      Provider<RemoteUtil> networkProvider,
                                                      Provider<Application> applicationProvider) {
    return new CategoryRepositoryFactory(settingsProvider, networkProvider, applicationProvider);
  }

  @Override
  public CategoryRepository get() {
    // The providers are read left to right, and their order must match CategoryRepository's
    // constructor: settings, network, then application.
    return new CategoryRepository(settingsProvider.get(), networkProvider.get(), applicationProvider.get());
  }
}
