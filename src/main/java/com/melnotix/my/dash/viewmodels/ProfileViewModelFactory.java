package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertyRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds FilterViewModel2 from two providers. Each get() creates a new instance.
 */
public final class ProfileViewModelFactory implements d_2<FilterViewModel2> {
  private final a_2<PropertyRepository> preferencesProvider;

  private final a_2<Application> applicationProvider;

  public ProfileViewModelFactory(a_2<PropertyRepository> preferencesProvider,
      a_2<Application> applicationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilterViewModel2 get() {
    // Both providers are queried only when get() is called, not at construction.
    return new FilterViewModel2(preferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ProfileViewModelFactory create(a_2<PropertyRepository> preferencesProvider,
      a_2<Application> applicationProvider) {
    return new ProfileViewModelFactory(preferencesProvider, applicationProvider);
  }
}
