/*
 * Produces BuildingLandingViewModel instances from three stored Providers that are resolved only
 * inside get(); the static create is a thin wrapper over the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertyRepository;
import com.melnotix.remote.repository.PropertySearchRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class BuildingLandingViewModelFactory implements Factory<BuildingLandingViewModel> {
  /**
   * Supplies the PropertySearchRepository, the first constructor argument.
   */
  private final Provider<PropertySearchRepository> adRepositoryProvider;

  /**
   * Supplies the PropertyRepository, the second argument.
   */
  private final Provider<PropertyRepository> preferencesProvider;

  /**
   * Supplies the Application, the third argument.
   */
  private final Provider<Application> applicationProvider;

  public BuildingLandingViewModelFactory(Provider<PropertySearchRepository> adRepositoryProvider,
      Provider<PropertyRepository> preferencesProvider, Provider<Application> applicationProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BuildingLandingViewModel get() {
    // Providers are queried on every call, so each invocation yields a separate view model.
    return new BuildingLandingViewModel(adRepositoryProvider.get(),
    preferencesProvider.get(),
    applicationProvider.get());
  }

  public static BuildingLandingViewModelFactory create(Provider<PropertySearchRepository> adRepositoryProvider,
      Provider<PropertyRepository> preferencesProvider, Provider<Application> applicationProvider) {
    return new BuildingLandingViewModelFactory(adRepositoryProvider, preferencesProvider, applicationProvider);
  }
}
