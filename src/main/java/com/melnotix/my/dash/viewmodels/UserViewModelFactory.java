package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.MaskVersionRepository;

import javax.inject.Provider;

import app.inject.Factory;

/**
 * Builds MaskVersionViewModel from one provider. Each get() creates a new instance.
 */
public final class UserViewModelFactory implements Factory<MaskVersionViewModel> {
  private final Provider<MaskVersionRepository> userRepositoryProvider;

  public UserViewModelFactory(Provider<MaskVersionRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MaskVersionViewModel get() {
    // The repository provider is queried on every call.
    return new MaskVersionViewModel(userRepositoryProvider.get());
  }

  public static UserViewModelFactory create(Provider<MaskVersionRepository> userRepositoryProvider) {
    return new UserViewModelFactory(userRepositoryProvider);
  }
}
