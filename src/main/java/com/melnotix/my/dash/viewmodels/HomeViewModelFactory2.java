package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.WarrantyRepository;

import eq.a_2;

import app.inject.d_2;

import remote.RemoteUtil;

/**
 * Produces WarrantyViewModel. It holds only providers, so each get() creates a new instance.
 */
public final class HomeViewModelFactory2 implements d_2<WarrantyViewModel> {
  private final a_2<RemoteUtil> useCaseProvider;

  private final a_2<WarrantyRepository> repositoryProvider;

  public HomeViewModelFactory2(a_2<RemoteUtil> useCaseProvider,
      a_2<WarrantyRepository> repositoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static HomeViewModelFactory2 create(a_2<RemoteUtil> useCaseProvider,
      a_2<WarrantyRepository> repositoryProvider) {
    return new HomeViewModelFactory2(useCaseProvider, repositoryProvider);
  }

  @Override
  public WarrantyViewModel get() {
    // Dependencies are fetched on every call. The order must match the WarrantyViewModel
    // constructor.
    return new WarrantyViewModel(useCaseProvider.get(), repositoryProvider.get());
  }
}
