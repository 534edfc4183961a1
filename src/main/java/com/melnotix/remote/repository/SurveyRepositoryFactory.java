/*
 * Stores one SurveyApi provider and resolves it per get(), so each SurveyRepository gets whatever
 * the provider returns at that call.
 */
package com.melnotix.remote.repository;

import api.SurveyApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new SurveyRepository built on the SurveyApi from apiProvider.
 */
public final class SurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final Provider<SurveyApi> apiProvider;

  public SurveyRepositoryFactory(Provider<SurveyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SurveyRepositoryFactory newInstance(Provider<SurveyApi> apiProvider) {
    return new SurveyRepositoryFactory(apiProvider);
  }

  @Override
  public SurveyRepository get() {
    // If the provider throws, get() throws as well and no repository is built.
    return new SurveyRepository(apiProvider.get());
  }
}
