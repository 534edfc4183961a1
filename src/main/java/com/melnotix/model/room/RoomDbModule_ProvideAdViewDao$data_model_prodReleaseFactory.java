package com.melnotix.model.room;

import com.melnotix.model.room.dao.AdViewDao;

import eq.a_2;

import app.inject.d_2;
import app.inject.h_2;

/**
 * Supplies AdViewDao through RoomDbModule. The module and the database source are fixed at
 * construction.
 */
public final class RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory implements d_2<AdViewDao> {
  private final RoomDbModule module;

  private final a_2<MudahDatabase> mudahDatabaseProvider;

  public RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory(RoomDbModule module,
      a_2<MudahDatabase> mudahDatabaseProvider) {
    this.module = module;
    this.mudahDatabaseProvider = mudahDatabaseProvider;
  }

  @Override
  public com.melnotix.model.room.dao.AdViewDao get() {
    // Each call fetches MudahDatabase again and reruns the module method; nothing is cached here.
    return provideAdViewDao$data_model_prodRelease(module, mudahDatabaseProvider.get());
  }

  public static RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory create(
      RoomDbModule module, a_2<MudahDatabase> mudahDatabaseProvider) {
    return new RoomDbModule_ProvideAdViewDao$data_model_prodReleaseFactory(module, mudahDatabaseProvider);
  }

  public static com.melnotix.model.room.dao.AdViewDao provideAdViewDao$data_model_prodRelease(
      RoomDbModule instance, MudahDatabase mudahDatabase) {
    // The module result goes through h_2.c with the non-@Nullable message, both from get() and
    // from direct calls.
    return h_2.c(instance.provideAdViewDao$data_model_prodRelease(mudahDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
