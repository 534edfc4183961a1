/*
 * Produces WarrantyViewModel from a RemoteUtil and a WarrantyRepository. Each is fetched from its
 * provider on every get() call, not once when the factory is built.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.WarrantyRepository;

import javax.inject.Provider;

import app.inject.Factory;

import util.RemoteUtil;

public final class WarrantyViewModelFactory implements Factory<WarrantyViewModel> {
  private final Provider<RemoteUtil> useCaseProvider;

  private final Provider<WarrantyRepository> repositoryProvider;

  public WarrantyViewModelFactory(Provider<RemoteUtil> useCaseProvider,
      Provider<WarrantyRepository> repositoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static WarrantyViewModelFactory create(Provider<RemoteUtil> useCaseProvider,
      Provider<WarrantyRepository> repositoryProvider) {
    return new WarrantyViewModelFactory(useCaseProvider, repositoryProvider);
  }

  @Override
  public WarrantyViewModel get() {
    // RemoteUtil goes first and the repository second, matching the WarrantyViewModel
    // constructor's parameter order.
    return new WarrantyViewModel(useCaseProvider.get(), repositoryProvider.get());
  }
}
