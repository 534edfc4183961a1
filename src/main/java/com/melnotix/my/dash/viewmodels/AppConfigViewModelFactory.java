package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.AppConfigRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds AppConfigViewModel from one provider. Each get() creates a new instance.
 */
public final class AppConfigViewModelFactory implements d_2<AppConfigViewModel> {
  private final a_2<AppConfigRepository> repositoryProvider;

  public AppConfigViewModelFactory(a_2<AppConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppConfigViewModel get() {
    // The repository provider is queried on every call.
    return new AppConfigViewModel(repositoryProvider.get());
  }

  public static AppConfigViewModelFactory create(a_2<AppConfigRepository> repositoryProvider) {
    return new AppConfigViewModelFactory(repositoryProvider);
  }
}
