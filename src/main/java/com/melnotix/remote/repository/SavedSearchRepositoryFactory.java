/*
 * Factory for SavedSearchRepository that holds five providers: Context, AppExecutors,
 * SavedSearchDao, SavedSearchNotificationDao and SavedSearchApi. Each get() asks every provider
 * once and builds a new repository, so nothing is cached. newInstance takes the same five
 * providers in the same order and forwards them to the constructor.
 */
package com.melnotix.remote.repository;

import android.content.Context;

import api.SavedSearchApi;

import app.inject.Factory;

import com.melnotix.core.utils.AppExecutors;
import com.melnotix.model.room.dao.SavedSearchDao;
import com.melnotix.model.room.dao.SavedSearchNotificationDao;

import javax.inject.Provider;

public final class SavedSearchRepositoryFactory implements Factory<SavedSearchRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppExecutors> utilsProvider;

  private final Provider<SavedSearchDao> savedSearchDaoProvider;

  private final Provider<SavedSearchNotificationDao> savedSearchNotificationDaoProvider;

  private final Provider<SavedSearchApi> apiProvider;

  /**
   * This parameter order, repeated in newInstance and in get, pairs each provider with its
   * constructor slot. All five types differ, so a swap of two providers fails to compile rather
   * than passing the wrong dependency.
   */
  public SavedSearchRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppExecutors> utilsProvider, Provider<SavedSearchDao> savedSearchDaoProvider,
      Provider<SavedSearchNotificationDao> savedSearchNotificationDaoProvider,
      Provider<SavedSearchApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.savedSearchDaoProvider = savedSearchDaoProvider;
    this.savedSearchNotificationDaoProvider = savedSearchNotificationDaoProvider;
    this.apiProvider = apiProvider;
  }

  public static SavedSearchRepositoryFactory newInstance(Provider<Context> contextProvider,
      Provider<AppExecutors> utilsProvider, Provider<SavedSearchDao> savedSearchDaoProvider,
      Provider<SavedSearchNotificationDao> savedSearchNotificationDaoProvider,
      Provider<SavedSearchApi> apiProvider) {
    return new SavedSearchRepositoryFactory(contextProvider, utilsProvider, savedSearchDaoProvider, savedSearchNotificationDaoProvider, apiProvider);
  }

  @Override
  public SavedSearchRepository get() {
    return new SavedSearchRepository(contextProvider.get(), utilsProvider.get(), savedSearchDaoProvider.get(), savedSearchNotificationDaoProvider.get(), apiProvider.get());
  }
}
