package com.melnotix.remote.repository;

import api.SurveyApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new SurveyRepository built on the SurveyApi from apiProvider.
 */
public final class UserRepositoryFactory implements Factory<SurveyRepository> {
  private final Provider<SurveyApi> apiProvider;

  public UserRepositoryFactory(Provider<SurveyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static UserRepositoryFactory newInstance(Provider<SurveyApi> apiProvider) {
    return new UserRepositoryFactory(apiProvider);
  }

  @Override
  public SurveyRepository get() {
    return new SurveyRepository(apiProvider.get());
  }
}
