/*
 * Resolves its single ReportApi provider only inside get(), never at construction.
 */
package com.melnotix.remote.repository;

import api.ReportApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new ReportUserRepository from the ReportApi the provider currently
 * yields.
 */
public final class ReportUserRepositoryFactory implements Factory<ReportUserRepository> {
  private final Provider<ReportApi> apiProvider;

  public ReportUserRepositoryFactory(Provider<ReportApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Has the same effect as the constructor. The provider is stored as given, so a null one fails
   * only when get() calls it.
   */
  public static ReportUserRepositoryFactory newInstance(Provider<ReportApi> apiProvider) {
    return new ReportUserRepositoryFactory(apiProvider);
  }

  @Override
  public ReportUserRepository get() {
    return new ReportUserRepository(apiProvider.get());
  }
}
