/*
 * Builds ProfileViewModel objects from Profile and Location repository providers plus an
 * Application provider; all are stored by the constructor or create and read only in get().
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.ProfileRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> repositoryProvider;

  /**
   * Supplies the LocationRepository, the second constructor argument.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the Application, passed last.
   */
  private final Provider<Application> applicationProvider;

  public ProfileViewModelFactory(Provider<ProfileRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call queries all three providers again and returns a separate view model.
    return new ProfileViewModel(repositoryProvider.get(),
    locationRepositoryProvider.get(),
    applicationProvider.get());
  }

  public static ProfileViewModelFactory create(Provider<ProfileRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Application> applicationProvider) {
    return new ProfileViewModelFactory(repositoryProvider, locationRepositoryProvider, applicationProvider);
  }
}
