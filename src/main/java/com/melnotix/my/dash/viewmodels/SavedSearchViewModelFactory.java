/*
 * Creates SavedSearchViewModel objects from one SavedSearchRepository provider, held unresolved
 * until get(); create only forwards to the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.SavedSearchRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class SavedSearchViewModelFactory implements Factory<SavedSearchViewModel> {
  private final Provider<SavedSearchRepository> repositoryProvider;

  public SavedSearchViewModelFactory(Provider<SavedSearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedSearchViewModel get() {
    // Each call resolves the provider again and constructs a new view model.
    return new SavedSearchViewModel(repositoryProvider.get());
  }

  public static SavedSearchViewModelFactory create(Provider<SavedSearchRepository> repositoryProvider) {
    return new SavedSearchViewModelFactory(repositoryProvider);
  }
}
