/*
 * Builds PropertyDetailViewModel objects from a PropertySearchRepository provider and an
 * Application provider, both read only when get() runs; create forwards to the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertySearchRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class PropertyDetailViewModelFactory implements Factory<PropertyDetailViewModel> {
  /**
   * Supplies the PropertySearchRepository, the first constructor argument.
   */
  private final Provider<PropertySearchRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public PropertyDetailViewModelFactory(Provider<PropertySearchRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PropertyDetailViewModel get() {
    // Returns a new view model on every call, with both providers queried again.
    return new PropertyDetailViewModel(repositoryProvider.get(), applicationProvider.get());
  }

  public static PropertyDetailViewModelFactory create(Provider<PropertySearchRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new PropertyDetailViewModelFactory(repositoryProvider, applicationProvider);
  }
}
