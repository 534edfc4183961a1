package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.MaskVersionRepository;

import javax.inject.Provider;

import app.inject.Factory;

/**
 * Builds MaskVersionViewModel from one provider. Each get() creates a new instance.
 */
public final class MaskVersionViewModelFactory implements Factory<MaskVersionViewModel> {
  private final Provider<MaskVersionRepository> userRepositoryProvider;

  public MaskVersionViewModelFactory(Provider<MaskVersionRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MaskVersionViewModel get() {
    // The repository provider is queried on every call.
    return new MaskVersionViewModel(userRepositoryProvider.get());
  }

  public static MaskVersionViewModelFactory create(Provider<MaskVersionRepository> userRepositoryProvider) {
    return new MaskVersionViewModelFactory(userRepositoryProvider);
  }
}
