package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.ProfileRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds ProfileViewModel from three providers. Each get() creates a new instance.
 */
public final class LocationPickerViewModelFactory implements d_2<ProfileViewModel> {
  private final a_2<ProfileRepository> repositoryProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<Application> applicationProvider;

  public LocationPickerViewModelFactory(a_2<ProfileRepository> repositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider, a_2<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Provider values are passed in constructor order: profile repository, location repository,
    // then application.
    return new ProfileViewModel(repositoryProvider.get(),
    locationRepositoryProvider.get(),
    applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static LocationPickerViewModelFactory create(a_2<ProfileRepository> repositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider, a_2<Application> applicationProvider) {
    return new LocationPickerViewModelFactory(repositoryProvider, locationRepositoryProvider, applicationProvider);
  }
}
