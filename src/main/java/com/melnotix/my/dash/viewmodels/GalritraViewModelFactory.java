/*
 * Defers getting the GalritraRepository until a view model is requested, and keeps only the
 * provider between calls.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.GalritraRepository;

import javax.inject.Provider;

import app.inject.Factory;

/**
 * Produces GalritraViewModel. Every get() call creates a new instance.
 */
public final class GalritraViewModelFactory implements Factory<GalritraViewModel> {
  private final Provider<GalritraRepository> repositoryProvider;

  public GalritraViewModelFactory(Provider<GalritraRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static entry point that does the same as the constructor, so generated wiring can build the
   * factory without calling new.
   */
  public static GalritraViewModelFactory create(
      Provider<GalritraRepository> repositoryProvider) {
    return new GalritraViewModelFactory(repositoryProvider);
  }

  @Override
  public GalritraViewModel get() {
    // The repository passed in is whatever the provider returns at this moment.
    return new GalritraViewModel(repositoryProvider.get());
  }
}
