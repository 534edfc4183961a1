/*
 * Builds AboutViewModel instances for injection: the constructor, or the static create that
 * forwards to it, only stores the two Providers, which are not read until get() runs.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.BetaUserRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class AboutViewModelFactory implements Factory<AboutViewModel> {
  private final Provider<BetaUserRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public AboutViewModelFactory(Provider<BetaUserRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutViewModel get() {
    // Each call queries both providers again and returns a new view model.
    return new AboutViewModel(repositoryProvider.get(), applicationProvider.get());
  }

  public static AboutViewModelFactory create(Provider<BetaUserRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new AboutViewModelFactory(repositoryProvider, applicationProvider);
  }
}
