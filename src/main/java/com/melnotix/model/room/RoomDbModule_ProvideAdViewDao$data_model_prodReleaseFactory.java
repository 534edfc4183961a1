/*
 * Supplies an AdViewDao through the Dagger Factory interface by delegating to a RoomDbModule with
 * a database from an injected provider. Each get() calls the provider's get() once, then the
 * static provide method, which calls the module. Nothing is stored between calls, so any shared
 * instance must come from the provider or the module. create() and the constructor build the same
 * object, and the static provide method serves callers that already hold a database.
 */
package com.melnotix.model.room;

import com.melnotix.model.room.dao.AdViewDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory implements Factory<AdViewDao> {
  private final RoomDbModule module;

  private final Provider<MudahDatabase> mudahDatabaseProvider;

  public RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory(RoomDbModule module,
      Provider<MudahDatabase> mudahDatabaseProvider) {
    this.module = module;
    this.mudahDatabaseProvider = mudahDatabaseProvider;
  }

  @Override
  public com.melnotix.model.room.dao.AdViewDao get() {
    return provideAdViewDao$data_model_prodRelease(module, mudahDatabaseProvider.get());
  }

  public static RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory create(
      RoomDbModule module, Provider<MudahDatabase> mudahDatabaseProvider) {
    return new RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory(module, mudahDatabaseProvider);
  }

  public static com.melnotix.model.room.dao.AdViewDao provideAdViewDao$data_model_prodRelease(
      RoomDbModule instance, MudahDatabase mudahDatabase) {
    // The module result goes through Preconditions.checkNotNull with the non-@Nullable message, both from get() and
    // from direct calls.
    return Preconditions.checkNotNull(instance.provideAdViewDao$data_model_prodRelease(mudahDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
