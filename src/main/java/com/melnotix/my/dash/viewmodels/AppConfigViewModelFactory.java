/*
 * Creates AppConfigViewModel objects from one AppConfigRepository provider, kept unresolved until
 * get(); create only forwards to the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.AppConfigRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class AppConfigViewModelFactory implements Factory<AppConfigViewModel> {
  private final Provider<AppConfigRepository> repositoryProvider;

  public AppConfigViewModelFactory(Provider<AppConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppConfigViewModel get() {
    // Returns a new view model on every call; the factory caches nothing.
    return new AppConfigViewModel(repositoryProvider.get());
  }

  public static AppConfigViewModelFactory create(Provider<AppConfigRepository> repositoryProvider) {
    return new AppConfigViewModelFactory(repositoryProvider);
  }
}
