/*
 * Creates FilterViewModel objects from a single FilterRepository provider, held unresolved until
 * get(); create only forwards to the constructor.
 */
package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.FilterRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class FilterViewModelFactory implements Factory<FilterViewModel> {
  private final Provider<FilterRepository> filterRepositoryProvider;

  public FilterViewModelFactory(Provider<FilterRepository> filterRepositoryProvider) {
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public FilterViewModel get() {
    // Resolves the provider again on each call and returns a new view model.
    return new FilterViewModel(filterRepositoryProvider.get());
  }

  public static FilterViewModelFactory create(Provider<FilterRepository> filterRepositoryProvider) {
    return new FilterViewModelFactory(filterRepositoryProvider);
  }
}
