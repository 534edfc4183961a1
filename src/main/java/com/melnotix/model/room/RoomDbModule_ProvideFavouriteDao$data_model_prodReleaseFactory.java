/*
 * Builds a FavouritesDao for Dagger by asking the held RoomDbModule, passing it the MudahDatabase
 * obtained from the injected provider. Inside get() the provider is queried first and the static
 * provide method runs the module call second, so if the provider throws, the module is never
 * reached. The factory keeps only its two constructor arguments and caches no DAO; create() is a
 * static shorthand for the constructor.
 */
package com.melnotix.model.room;

import com.melnotix.model.room.dao.FavouritesDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDbModule_ProvideFavouriteDao$data_model_prodReleaseFactory implements Factory<FavouritesDao> {
  private final RoomDbModule module;

  private final Provider<MudahDatabase> mudahDatabaseProvider;

  public RoomDbModule_ProvideFavouriteDao$data_model_prodReleaseFactory(RoomDbModule module,
      Provider<MudahDatabase> mudahDatabaseProvider) {
    this.module = module;
    this.mudahDatabaseProvider = mudahDatabaseProvider;
  }

  @Override
  public com.melnotix.model.room.dao.FavouritesDao get() {
    return provideFavouriteDao$data_model_prodRelease(module, mudahDatabaseProvider.get());
  }

  public static RoomDbModule_ProvideFavouriteDao$data_model_prodReleaseFactory create(
      RoomDbModule module, Provider<MudahDatabase> mudahDatabaseProvider) {
    return new RoomDbModule_ProvideFavouriteDao$data_model_prodReleaseFactory(module, mudahDatabaseProvider);
  }

  public static com.melnotix.model.room.dao.FavouritesDao provideFavouriteDao$data_model_prodRelease(
      RoomDbModule instance, MudahDatabase mudahDatabase) {
    // The module result passes through Preconditions.checkNotNull with the non-@Nullable message on every path.
    return Preconditions.checkNotNull(instance.provideFavouriteDao$data_model_prodRelease(mudahDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
