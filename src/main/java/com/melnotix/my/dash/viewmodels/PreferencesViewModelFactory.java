package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertyRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds PropertyLandingViewModel from two providers. Each get() creates a new instance.
 */
public final class PreferencesViewModelFactory implements d_2<PropertyLandingViewModel> {
  private final a_2<PropertyRepository> preferencesProvider;

  private final a_2<Application> applicationProvider;

  public PreferencesViewModelFactory(a_2<PropertyRepository> preferencesProvider,
      a_2<Application> applicationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PropertyLandingViewModel get() {
    // Both providers are queried only when get() is called, not at construction.
    return new PropertyLandingViewModel(preferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PreferencesViewModelFactory create(a_2<PropertyRepository> preferencesProvider,
      a_2<Application> applicationProvider) {
    return new PreferencesViewModelFactory(preferencesProvider, applicationProvider);
  }
}
