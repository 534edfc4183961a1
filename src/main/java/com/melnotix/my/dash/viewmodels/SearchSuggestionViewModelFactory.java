package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.SearchRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds SearchSuggestionViewModel from two providers. Each get() creates a new instance.
 */
public final class SearchSuggestionViewModelFactory implements d_2<SearchSuggestionViewModel> {
  private final a_2<SearchRepository> suggestionRepositoryProvider;

  private final a_2<Application> applicationProvider;

  public SearchSuggestionViewModelFactory(a_2<SearchRepository> suggestionRepositoryProvider,
      a_2<Application> applicationProvider) {
    this.suggestionRepositoryProvider = suggestionRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchSuggestionViewModel get() {
    // Both providers are queried only when get() is called, not at construction.
    return new SearchSuggestionViewModel(suggestionRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static SearchSuggestionViewModelFactory create(
      a_2<SearchRepository> suggestionRepositoryProvider, a_2<Application> applicationProvider) {
    return new SearchSuggestionViewModelFactory(suggestionRepositoryProvider, applicationProvider);
  }
}
