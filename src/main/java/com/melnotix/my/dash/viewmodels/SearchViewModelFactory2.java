package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.GalritraRepository;

import javax.inject.Provider;

import app.inject.Factory;

/**
 * Produces GalritraViewModel. Every get() call creates a new instance.
 */
public final class SearchViewModelFactory2 implements Factory<GalritraViewModel> {
  private final Provider<GalritraRepository> repositoryProvider;

  public SearchViewModelFactory2(Provider<GalritraRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchViewModelFactory2 create(
      Provider<GalritraRepository> repositoryProvider) {
    return new SearchViewModelFactory2(repositoryProvider);
  }

  @Override
  public GalritraViewModel get() {
    // The repository is fetched from its provider on each call.
    return new GalritraViewModel(repositoryProvider.get());
  }
}
