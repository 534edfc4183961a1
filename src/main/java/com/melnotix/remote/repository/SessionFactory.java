package com.melnotix.remote.repository;

import api.ReportApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new ReportUserRepository from the ReportApi the provider currently
 * yields.
 */
public final class SessionFactory implements Factory<ReportUserRepository> {
  private final Provider<ReportApi> sessionProvider;

  public SessionFactory(Provider<ReportApi> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static SessionFactory newInstance(Provider<ReportApi> sessionProvider) {
    return new SessionFactory(sessionProvider);
  }

  @Override
  public ReportUserRepository get() {
    return new ReportUserRepository(sessionProvider.get());
  }
}
