/*
 * Builds SearchSuggestionViewModel objects from a SearchRepository provider and an Application
 * provider; the constructor and create only store them, and get() resolves both.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.SearchRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class SearchSuggestionViewModelFactory implements Factory<SearchSuggestionViewModel> {
  /**
   * Supplies the SearchRepository, the first constructor argument.
   */
  private final Provider<SearchRepository> suggestionRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public SearchSuggestionViewModelFactory(Provider<SearchRepository> suggestionRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.suggestionRepositoryProvider = suggestionRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchSuggestionViewModel get() {
    // A new view model per call, with both providers queried afresh.
    return new SearchSuggestionViewModel(suggestionRepositoryProvider.get(), applicationProvider.get());
  }

  public static SearchSuggestionViewModelFactory create(
      Provider<SearchRepository> suggestionRepositoryProvider, Provider<Application> applicationProvider) {
    return new SearchSuggestionViewModelFactory(suggestionRepositoryProvider, applicationProvider);
  }
}
