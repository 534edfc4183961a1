/*
 * Factory that constructs a UserRepository from UserAccountApi, UserSession and Application
 * providers. Each get() resolves all three at call time, so a provider that returns different
 * objects over time yields repositories built from those different objects. Nothing is cached
 * here.
 */
package com.melnotix.remote.repository;

import android.app.Application;

import api.UserAccountApi;

import app.inject.Factory;

import javax.inject.Provider;

import session.UserSession;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserAccountApi> apiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  public UserRepositoryFactory(Provider<UserAccountApi> apiProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider) {
    this.apiProvider = apiProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
  }

  public static UserRepositoryFactory newInstance(Provider<UserAccountApi> apiProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider) {
    return new UserRepositoryFactory(apiProvider, userSessionProvider, applicationProvider);
  }

  @Override
  public UserRepository get() {
    // The providers are read left to right: API, then session, then application.
    return new UserRepository(apiProvider.get(), userSessionProvider.get(), applicationProvider.get());
  }
}
