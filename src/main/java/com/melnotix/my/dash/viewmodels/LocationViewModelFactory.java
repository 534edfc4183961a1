package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.LocationRepository;

import eq.a_2;

import app.inject.d_2;

import network.RemoteUtil;

/**
 * Builds LocationViewModel from three providers. Each get() creates a new instance.
 */
public final class LocationViewModelFactory implements d_2<LocationViewModel> {
  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<RemoteUtil> analyticsProvider;

  private final a_2<Application> applicationProvider;

  public LocationViewModelFactory(a_2<LocationRepository> locationRepositoryProvider,
      a_2<RemoteUtil> analyticsProvider, a_2<Application> applicationProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationViewModel get() {
    // Values are passed in constructor order: location repository, RemoteUtil, then application.
    return new LocationViewModel(locationRepositoryProvider.get(),
    analyticsProvider.get(),
    applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static LocationViewModelFactory create(a_2<LocationRepository> locationRepositoryProvider,
      a_2<RemoteUtil> analyticsProvider, a_2<Application> applicationProvider) {
    return new LocationViewModelFactory(locationRepositoryProvider, analyticsProvider, applicationProvider);
  }
}
