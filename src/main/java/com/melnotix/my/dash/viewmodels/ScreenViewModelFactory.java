package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.FavouriteRepository;

import javax.inject.Provider;

import app.inject.Factory;

/**
 * Builds FavouriteViewModel from two providers. Each get() creates a new instance.
 */
public final class ScreenViewModelFactory implements Factory<FavouriteViewModel> {
  private final Provider<FavouriteRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public ScreenViewModelFactory(Provider<FavouriteRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FavouriteViewModel get() {
    // Both providers are queried only when get() is called, not at construction.
    return new FavouriteViewModel(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ScreenViewModelFactory create(Provider<FavouriteRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ScreenViewModelFactory(repositoryProvider, applicationProvider);
  }
}
