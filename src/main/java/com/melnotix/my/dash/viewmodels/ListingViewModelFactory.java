package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertySearchRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds PropertyDetailViewModel from two providers. Each get() creates a new instance.
 */
public final class ListingViewModelFactory implements d_2<PropertyDetailViewModel> {
  private final a_2<PropertySearchRepository> repositoryProvider;

  private final a_2<Application> applicationProvider;

  public ListingViewModelFactory(a_2<PropertySearchRepository> repositoryProvider,
      a_2<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PropertyDetailViewModel get() {
    // Both providers are queried only when get() is called, not at construction.
    return new PropertyDetailViewModel(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ListingViewModelFactory create(a_2<PropertySearchRepository> repositoryProvider,
      a_2<Application> applicationProvider) {
    return new ListingViewModelFactory(repositoryProvider, applicationProvider);
  }
}
