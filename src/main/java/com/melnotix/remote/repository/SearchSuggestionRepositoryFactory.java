/*
 * Factory that builds a SearchRepository from a KeywordSuggestionApi and a SearchSuggestionDao.
 * Every get() queries both providers and constructs a new repository; no instance is held between
 * calls.
 */
package com.melnotix.remote.repository;

import api.KeywordSuggestionApi;

import app.inject.Factory;

import com.melnotix.model.room.dao.SearchSuggestionDao;

import javax.inject.Provider;

public final class SearchSuggestionRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<KeywordSuggestionApi> apiProvider;

  private final Provider<SearchSuggestionDao> suggestionDaoProvider;

  public SearchSuggestionRepositoryFactory(Provider<KeywordSuggestionApi> apiProvider,
      Provider<SearchSuggestionDao> suggestionDaoProvider) {
    this.apiProvider = apiProvider;
    this.suggestionDaoProvider = suggestionDaoProvider;
  }

  public static SearchSuggestionRepositoryFactory newInstance(
      Provider<KeywordSuggestionApi> apiProvider,
      Provider<SearchSuggestionDao> suggestionDaoProvider) {
    return new SearchSuggestionRepositoryFactory(apiProvider, suggestionDaoProvider);
  }

  @Override
  public SearchRepository get() {
    // The API provider is queried before the DAO provider, matching the order of
    // SearchRepository's constructor.
    return new SearchRepository(apiProvider.get(), suggestionDaoProvider.get());
  }
}
