/*
 * Builds FavouriteViewModel objects from a FavouriteRepository provider and an Application
 * provider, both left unresolved until get() is called; create just forwards to the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.FavouriteRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class FavouriteViewModelFactory implements Factory<FavouriteViewModel> {
  private final Provider<FavouriteRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public FavouriteViewModelFactory(Provider<FavouriteRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FavouriteViewModel get() {
    // Constructs a fresh view model on each call, passing the repository first and the application
    // second.
    return new FavouriteViewModel(repositoryProvider.get(), applicationProvider.get());
  }

  public static FavouriteViewModelFactory create(Provider<FavouriteRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new FavouriteViewModelFactory(repositoryProvider, applicationProvider);
  }
}
