package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.MaskVersionRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds MaskVersionViewModel from one provider. Each get() creates a new instance.
 */
public final class UserViewModelFactory implements d_2<MaskVersionViewModel> {
  private final a_2<MaskVersionRepository> userRepositoryProvider;

  public UserViewModelFactory(a_2<MaskVersionRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MaskVersionViewModel get() {
    // The repository provider is queried on every call.
    return new MaskVersionViewModel(userRepositoryProvider.get());
  }

  public static UserViewModelFactory create(a_2<MaskVersionRepository> userRepositoryProvider) {
    return new UserViewModelFactory(userRepositoryProvider);
  }
}
