package com.melnotix.remote.repository;

import api.ReportApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new ReportUserRepository from the ReportApi the provider currently
 * yields.
 */
public final class ReportUserRepositoryFactory implements Factory<ReportUserRepository> {
  private final Provider<ReportApi> sessionProvider;

  public ReportUserRepositoryFactory(Provider<ReportApi> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ReportUserRepositoryFactory newInstance(Provider<ReportApi> sessionProvider) {
    return new ReportUserRepositoryFactory(sessionProvider);
  }

  @Override
  public ReportUserRepository get() {
    return new ReportUserRepository(sessionProvider.get());
  }
}
