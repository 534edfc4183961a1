/*
 * Lets the injection graph build AdViewRepository on demand from four API providers, a DAO
 * provider and a RemoteUtil provider. Several field names do not describe the types they hold, so
 * read each field by its generic type.
 */
package com.melnotix.remote.repository;

import api.AdViewApi;
import api.ListAdViewApi;
import api.RecommendedAdsApi;
import api.UserStatusApi;

import app.inject.Factory;

import com.melnotix.model.room.dao.AdViewDao;

import javax.inject.Provider;

import util.RemoteUtil;

/**
 * Six providers feed each new AdViewRepository. None of them is read until get() runs.
 */
public final class AdViewRepositoryFactory implements Factory<AdViewRepository> {
  private final Provider<ListAdViewApi> apiProvider;

  /**
   * Holds the RecommendedAdsApi provider, second in the constructor order.
   */
  private final Provider<RecommendedAdsApi> searchProvider;

  /**
   * Holds the UserStatusApi provider, third in order.
   */
  private final Provider<UserStatusApi> filterProvider;

  /**
   * Holds the AdViewApi provider, fourth in order.
   */
  private final Provider<AdViewApi> sortProvider;

  private final Provider<AdViewDao> adViewDaoProvider;

  private final Provider<RemoteUtil> apiClientProvider;

  /**
   * No provider is checked for null here, so a null one surfaces as a NullPointerException on the
   * first get().
   */
  public AdViewRepositoryFactory(Provider<ListAdViewApi> apiProvider,
      Provider<RecommendedAdsApi> searchProvider, Provider<UserStatusApi> filterProvider,
      Provider<AdViewApi> sortProvider, Provider<AdViewDao> adViewDaoProvider,
      Provider<RemoteUtil> apiClientProvider) {
    this.apiProvider = apiProvider;
    this.searchProvider = searchProvider;
    this.filterProvider = filterProvider;
    this.sortProvider = sortProvider;
    this.adViewDaoProvider = adViewDaoProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Works the same as calling the constructor and adds no caching, so two calls give two
   * independent factories.
   */
  public static AdViewRepositoryFactory newInstance(Provider<ListAdViewApi> apiProvider,
      Provider<RecommendedAdsApi> searchProvider, Provider<UserStatusApi> filterProvider,
      Provider<AdViewApi> sortProvider, Provider<AdViewDao> adViewDaoProvider,
      Provider<RemoteUtil> apiClientProvider) {
    return new AdViewRepositoryFactory(apiProvider, searchProvider, filterProvider, sortProvider, adViewDaoProvider, apiClientProvider);
  }

  /**
   * Each call asks every provider once, so whether two repositories share an API or DAO instance
   * depends on how those providers are scoped.
   */
  @Override
  public AdViewRepository get() {
    // The positional order is ListAdViewApi, RecommendedAdsApi, UserStatusApi, AdViewApi,
    // AdViewDao, RemoteUtil. Match arguments by generic type, not by field name, when editing.
    return new AdViewRepository(apiProvider.get(), searchProvider.get(), filterProvider.get(), sortProvider.get(), adViewDaoProvider.get(), apiClientProvider.get());
  }
}
