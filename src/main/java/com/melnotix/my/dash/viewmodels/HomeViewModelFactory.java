package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.BetaUserRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds AboutViewModel from two providers. Each get() creates a new instance.
 */
public final class HomeViewModelFactory implements d_2<AboutViewModel> {
  private final a_2<BetaUserRepository> repositoryProvider;

  private final a_2<Application> applicationProvider;

  public HomeViewModelFactory(a_2<BetaUserRepository> repositoryProvider,
      a_2<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutViewModel get() {
    // Both providers are queried only when get() is called, not at construction.
    return new AboutViewModel(repositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static HomeViewModelFactory create(a_2<BetaUserRepository> repositoryProvider,
      a_2<Application> applicationProvider) {
    return new HomeViewModelFactory(repositoryProvider, applicationProvider);
  }
}
