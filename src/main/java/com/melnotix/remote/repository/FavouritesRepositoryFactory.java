/*
 * Factory that assembles a FavouriteRepository from a FavouriteApi, a FavouritesDao and a MetaDao,
 * each drawn from its provider. No repository is stored, so every get() returns a separate
 * instance.
 */
package com.melnotix.remote.repository;

import api.FavouriteApi;

import app.inject.Factory;

import com.melnotix.model.room.dao.FavouritesDao;
import com.melnotix.model.room.dao.MetaDao;

import javax.inject.Provider;

public final class FavouritesRepositoryFactory implements Factory<FavouriteRepository> {
  private final Provider<FavouriteApi> apiProvider;

  private final Provider<FavouritesDao> favouritesDaoProvider;

  private final Provider<MetaDao> metaDaoProvider;

  public FavouritesRepositoryFactory(Provider<FavouriteApi> apiProvider,
      Provider<FavouritesDao> favouritesDaoProvider, Provider<MetaDao> metaDaoProvider) {
    this.apiProvider = apiProvider;
    this.favouritesDaoProvider = favouritesDaoProvider;
    this.metaDaoProvider = metaDaoProvider;
  }

  public static FavouritesRepositoryFactory newInstance(Provider<FavouriteApi> apiProvider,
      Provider<FavouritesDao> favouritesDaoProvider, Provider<MetaDao> metaDaoProvider) {
    return new FavouritesRepositoryFactory(apiProvider, favouritesDaoProvider, metaDaoProvider);
  }

  @Override
  public FavouriteRepository get() {
    // The three providers are consulted in argument order on each call; if any provider throws, no
    // repository is built.
    return new FavouriteRepository(apiProvider.get(), favouritesDaoProvider.get(), metaDaoProvider.get());
  }
}
