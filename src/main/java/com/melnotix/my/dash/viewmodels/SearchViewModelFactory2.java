package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.GalritraRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Produces GalritraViewModel. Every get() call creates a new instance.
 */
public final class SearchViewModelFactory2 implements d_2<GalritraViewModel> {
  private final a_2<GalritraRepository> repositoryProvider;

  public SearchViewModelFactory2(a_2<GalritraRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchViewModelFactory2 create(
      a_2<GalritraRepository> repositoryProvider) {
    return new SearchViewModelFactory2(repositoryProvider);
  }

  @Override
  public GalritraViewModel get() {
    // The repository is fetched from its provider on each call.
    return new GalritraViewModel(repositoryProvider.get());
  }
}
