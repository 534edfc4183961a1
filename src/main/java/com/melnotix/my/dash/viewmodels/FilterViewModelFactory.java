package com.melnotix.my.dash.viewmodels;

import com.melnotix.remote.repository.FilterRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds FilterViewModel from one provider. Each get() creates a new instance.
 */
public final class FilterViewModelFactory implements d_2<FilterViewModel> {
  private final a_2<FilterRepository> filterRepositoryProvider;

  public FilterViewModelFactory(a_2<FilterRepository> filterRepositoryProvider) {
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public FilterViewModel get() {
    // The filter repository provider is queried on every call.
    return new FilterViewModel(filterRepositoryProvider.get());
  }

  public static FilterViewModelFactory create(a_2<FilterRepository> filterRepositoryProvider) {
    return new FilterViewModelFactory(filterRepositoryProvider);
  }
}
