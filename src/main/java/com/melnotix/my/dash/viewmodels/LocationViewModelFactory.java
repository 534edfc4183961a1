/*
 * Creates LocationViewModel objects from three stored Providers, resolved only when get() is
 * called; the static create is a thin wrapper over the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.LocationRepository;

import javax.inject.Provider;

import app.inject.Factory;

import util.RemoteUtil;

public final class LocationViewModelFactory implements Factory<LocationViewModel> {
  /**
   * Supplies the LocationRepository, the first argument.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the RemoteUtil instance, the second constructor argument.
   */
  private final Provider<RemoteUtil> analyticsProvider;

  /**
   * Supplies the Application, the third argument.
   */
  private final Provider<Application> applicationProvider;

  public LocationViewModelFactory(Provider<LocationRepository> locationRepositoryProvider,
      Provider<RemoteUtil> analyticsProvider, Provider<Application> applicationProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationViewModel get() {
    // A new view model per call, with each provider queried afresh.
    return new LocationViewModel(locationRepositoryProvider.get(),
    analyticsProvider.get(),
    applicationProvider.get());
  }

  public static LocationViewModelFactory create(Provider<LocationRepository> locationRepositoryProvider,
      Provider<RemoteUtil> analyticsProvider, Provider<Application> applicationProvider) {
    return new LocationViewModelFactory(locationRepositoryProvider, analyticsProvider, applicationProvider);
  }
}
