/*
 * Dagger factory that builds an AdSearchRepository from a SearchApi, a PropertySearchRepository
 * and a RemoteUtil, each supplied by a provider.
 */
package com.melnotix.remote.repository;

import api.SearchApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import util.RemoteUtil;

public final class ThreeDepRepositoryFactory implements Factory<AdSearchRepository> {
  private final Provider<SearchApi> firstProvider;

  /**
   * The PropertySearchRepository comes through a provider, so another repository is resolved from
   * the graph when get runs, not when this factory is built.
   */
  private final Provider<PropertySearchRepository> secondProvider;

  private final Provider<RemoteUtil> thirdProvider;

  public ThreeDepRepositoryFactory(final Provider<SearchApi> firstProvider,
      final Provider<PropertySearchRepository> secondProvider,
      final Provider<RemoteUtil> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ThreeDepRepositoryFactory create(final Provider<SearchApi> firstProvider,
      final Provider<PropertySearchRepository> secondProvider,
      final Provider<RemoteUtil> thirdProvider) {
    return new ThreeDepRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  @Override
  public AdSearchRepository get() {
    // The providers are resolved in argument order on each call. Whether the
    // PropertySearchRepository is shared or new depends on how its own provider is bound.
    return new AdSearchRepository(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
