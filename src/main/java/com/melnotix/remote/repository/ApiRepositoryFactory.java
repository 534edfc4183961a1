/*
 * Dependency-injection factory that builds a HomePageRepository from three providers. Each get()
 * asks every provider for a value at that moment and constructs a new repository, so nothing is
 * cached here. newInstance only wraps the constructor.
 */
package com.melnotix.remote.repository;

import android.content.Context;

import api.ConfigApi;

import app.inject.Factory;

import javax.inject.Provider;

import util.RemoteUtil;

public final class ApiRepositoryFactory implements Factory<HomePageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigApi> apiProvider;

  private final Provider<RemoteUtil> cacheProvider;

  public ApiRepositoryFactory(Provider<Context> contextProvider, Provider<ConfigApi> apiProvider,
      Provider<RemoteUtil> cacheProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ApiRepositoryFactory newInstance(Provider<Context> contextProvider,
      Provider<ConfigApi> apiProvider, Provider<RemoteUtil> cacheProvider) {
    return new ApiRepositoryFactory(contextProvider, apiProvider, cacheProvider);
  }

  @Override
  public HomePageRepository get() {
    // Arguments are evaluated left to right, so the Context provider is queried before the
    // ConfigApi and RemoteUtil providers.
    return new HomePageRepository(contextProvider.get(), apiProvider.get(), cacheProvider.get());
  }
}
