/*
 * Creates PropertyLandingViewModel objects on request. The two providers are stored when the
 * factory is built and are only read when get() runs, so each call builds a new view model from
 * whatever the providers return at that time.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertyRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class PropertyLandingViewModelFactory implements Factory<PropertyLandingViewModel> {
  private final Provider<PropertyRepository> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public PropertyLandingViewModelFactory(Provider<PropertyRepository> preferencesProvider,
      Provider<Application> applicationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PropertyLandingViewModel get() {
    return new PropertyLandingViewModel(preferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Static route to the constructor, taking the same two providers in the same order.
   */
  public static PropertyLandingViewModelFactory create(Provider<PropertyRepository> preferencesProvider,
      Provider<Application> applicationProvider) {
    return new PropertyLandingViewModelFactory(preferencesProvider, applicationProvider);
  }
}
