package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.SavedSearchRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds SavedSearchViewModel from one provider. Each get() creates a new instance.
 */
public final class SettingsViewModelFactory implements d_2<SavedSearchViewModel> {
  private final a_2<SavedSearchRepository> repositoryProvider;

  public SettingsViewModelFactory(a_2<SavedSearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedSearchViewModel get() {
    // The repository provider is queried on every call.
    return new SavedSearchViewModel(repositoryProvider.get());
  }

  public static SettingsViewModelFactory create(a_2<SavedSearchRepository> repositoryProvider) {
    return new SettingsViewModelFactory(repositoryProvider);
  }
}
