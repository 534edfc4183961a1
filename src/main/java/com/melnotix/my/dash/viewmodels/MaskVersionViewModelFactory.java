/*
 * Creates MaskVersionViewModel objects from one MaskVersionRepository provider, unresolved until
 * get(); create only forwards to the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.MaskVersionRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class MaskVersionViewModelFactory implements Factory<MaskVersionViewModel> {
  private final Provider<MaskVersionRepository> repositoryProvider;

  public MaskVersionViewModelFactory(Provider<MaskVersionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MaskVersionViewModel get() {
    // Resolves the provider on every call and returns a new view model; nothing is cached.
    return new MaskVersionViewModel(repositoryProvider.get());
  }

  public static MaskVersionViewModelFactory create(Provider<MaskVersionRepository> repositoryProvider) {
    return new MaskVersionViewModelFactory(repositoryProvider);
  }
}
