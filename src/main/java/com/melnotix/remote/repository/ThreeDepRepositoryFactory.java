package com.melnotix.remote.repository;

import api.SearchApi;
import eq.a_2;
import app.inject.d_2;
import util.RemoteUtil;

/**
 * Each get() builds a new AdSearchRepository. This class caches neither the repository nor its
 * dependencies.
 */
public final class ThreeDepRepositoryFactory implements d_2<AdSearchRepository> {
  private final a_2<SearchApi> firstProvider;

  private final a_2<PropertySearchRepository> secondProvider;

  private final a_2<RemoteUtil> thirdProvider;

  public ThreeDepRepositoryFactory(final a_2<SearchApi> firstProvider,
      final a_2<PropertySearchRepository> secondProvider,
      final a_2<RemoteUtil> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ThreeDepRepositoryFactory create(final a_2<SearchApi> firstProvider,
      final a_2<PropertySearchRepository> secondProvider,
      final a_2<RemoteUtil> thirdProvider) {
    return new ThreeDepRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  @Override
  public AdSearchRepository get() {
    // All three holders are read at call time and passed in the order AdSearchRepository's
    // constructor declares them. Reordering the fields does not change this line.
    return new AdSearchRepository(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
