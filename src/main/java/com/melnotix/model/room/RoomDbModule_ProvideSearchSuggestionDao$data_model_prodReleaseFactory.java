/*
 * Supplies a SearchSuggestionDao as a Dagger Factory. Each get() asks the injected
 * Provider<MudahDatabase> for a database and hands it, with the RoomDbModule fixed at
 * construction, to the static provide method, which calls the module. Because no DAO is stored,
 * how many distinct DAOs exist depends on the provider and the module, not on this class. The
 * public static provide method lets code that already holds a database and a module skip the
 * provider.
 */
package com.melnotix.model.room;

import com.melnotix.model.room.dao.SearchSuggestionDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDbModule_ProvideSearchSuggestionDao$data_model_prodReleaseFactory implements Factory<SearchSuggestionDao> {
  private final RoomDbModule module;

  private final Provider<MudahDatabase> mudahDatabaseProvider;

  public RoomDbModule_ProvideSearchSuggestionDao$data_model_prodReleaseFactory(
      RoomDbModule module, Provider<MudahDatabase> mudahDatabaseProvider) {
    this.module = module;
    this.mudahDatabaseProvider = mudahDatabaseProvider;
  }

  @Override
  public com.melnotix.model.room.dao.SearchSuggestionDao get() {
    return provideSearchSuggestionDao$data_model_prodRelease(module, mudahDatabaseProvider.get());
  }

  public static RoomDbModule_ProvideSearchSuggestionDao$data_model_prodReleaseFactory create(
      RoomDbModule module, Provider<MudahDatabase> mudahDatabaseProvider) {
    return new RoomDbModule_ProvideSearchSuggestionDao$data_model_prodReleaseFactory(module, mudahDatabaseProvider);
  }

  public static com.melnotix.model.room.dao.SearchSuggestionDao provideSearchSuggestionDao$data_model_prodRelease(
      RoomDbModule instance, MudahDatabase mudahDatabase) {
    // The module result passes through Preconditions.checkNotNull with the non-@Nullable message, from get() and from
    // direct calls.
    return Preconditions.checkNotNull(instance.provideSearchSuggestionDao$data_model_prodRelease(mudahDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
