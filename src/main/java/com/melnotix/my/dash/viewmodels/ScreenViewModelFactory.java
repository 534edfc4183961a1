package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.FavouriteRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds FavouriteViewModel from two providers. Each get() creates a new instance.
 */
public final class ScreenViewModelFactory implements d_2<FavouriteViewModel> {
  private final a_2<FavouriteRepository> repositoryProvider;

  private final a_2<Application> applicationProvider;

  public ScreenViewModelFactory(a_2<FavouriteRepository> repositoryProvider,
      a_2<Application> applicationProvider) {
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
  public static ScreenViewModelFactory create(a_2<FavouriteRepository> repositoryProvider,
      a_2<Application> applicationProvider) {
    return new ScreenViewModelFactory(repositoryProvider, applicationProvider);
  }
}
