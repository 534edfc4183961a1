/*
 * Produces a NuAuthDao for Dagger: get() takes the current MudahDatabase from the injected
 * provider and calls the static provide method, which asks the held RoomDbModule for the DAO. The
 * factory holds just the module and the provider, both final, and returns whatever the module
 * gives on each call without caching. A null module or provider passed to create() is not caught
 * there and surfaces only when get() dereferences it.
 */
package com.melnotix.model.room;

import com.melnotix.model.room.dao.NuAuthDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDbModule_ProvideNuAuthDao$data_model_prodReleaseFactory implements Factory<NuAuthDao> {
  private final RoomDbModule module;

  private final Provider<MudahDatabase> mudahDatabaseProvider;

  public RoomDbModule_ProvideNuAuthDao$data_model_prodReleaseFactory(RoomDbModule module,
      Provider<MudahDatabase> mudahDatabaseProvider) {
    this.module = module;
    this.mudahDatabaseProvider = mudahDatabaseProvider;
  }

  @Override
  public com.melnotix.model.room.dao.NuAuthDao get() {
    return provideNuAuthDao$data_model_prodRelease(module, mudahDatabaseProvider.get());
  }

  public static RoomDbModule_ProvideNuAuthDao$data_model_prodReleaseFactory create(
      RoomDbModule module, Provider<MudahDatabase> mudahDatabaseProvider) {
    return new RoomDbModule_ProvideNuAuthDao$data_model_prodReleaseFactory(module, mudahDatabaseProvider);
  }

  public static com.melnotix.model.room.dao.NuAuthDao provideNuAuthDao$data_model_prodRelease(
      RoomDbModule instance, MudahDatabase mudahDatabase) {
    // The module result passes through Preconditions.checkNotNull with the non-@Nullable message, from get() and from
    // direct calls.
    return Preconditions.checkNotNull(instance.provideNuAuthDao$data_model_prodRelease(mudahDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
