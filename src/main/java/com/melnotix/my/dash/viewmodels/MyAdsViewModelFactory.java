package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertyRepository;
import com.melnotix.remote.repository.PropertySearchRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds BuildingLandingViewModel from three providers. Each get() creates a new instance.
 */
public final class MyAdsViewModelFactory implements d_2<BuildingLandingViewModel> {
  private final a_2<PropertySearchRepository> adRepositoryProvider;

  private final a_2<PropertyRepository> preferencesProvider;

  private final a_2<Application> applicationProvider;

  public MyAdsViewModelFactory(a_2<PropertySearchRepository> adRepositoryProvider,
      a_2<PropertyRepository> preferencesProvider, a_2<Application> applicationProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BuildingLandingViewModel get() {
    // Values are passed in constructor order: property search repository, property repository,
    // then application.
    return new BuildingLandingViewModel(adRepositoryProvider.get(),
    preferencesProvider.get(),
    applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static MyAdsViewModelFactory create(a_2<PropertySearchRepository> adRepositoryProvider,
      a_2<PropertyRepository> preferencesProvider, a_2<Application> applicationProvider) {
    return new MyAdsViewModelFactory(adRepositoryProvider, preferencesProvider, applicationProvider);
  }
}
