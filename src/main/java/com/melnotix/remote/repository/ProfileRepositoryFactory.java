/*
 * Holds five providers and turns them into one ProfileRepository per get(). Nothing is resolved at
 * construction, so every get() takes what each provider returns at that moment.
 */
package com.melnotix.remote.repository;

import api.MailApi;
import api.ProfileSearchApi;
import api.SearchApi;
import api.SoldAdsApi;
import api.UserStatusApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Produces ProfileRepository instances, a new one per get().
 */
public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ProfileSearchApi> apiProvider;

  /**
   * Supplies the UserStatusApi, the second constructor argument.
   */
  private final Provider<UserStatusApi> adApiProvider;

  /**
   * Supplies the SoldAdsApi, the third argument.
   */
  private final Provider<SoldAdsApi> adDaoProvider;

  /**
   * Supplies the MailApi, the fourth argument.
   */
  private final Provider<MailApi> adCacheProvider;

  /**
   * Supplies the SearchApi, the fifth and last argument.
   */
  private final Provider<SearchApi> adMapperProvider;

  public ProfileRepositoryFactory(Provider<ProfileSearchApi> apiProvider,
      Provider<UserStatusApi> adApiProvider, Provider<SoldAdsApi> adDaoProvider,
      Provider<MailApi> adCacheProvider, Provider<SearchApi> adMapperProvider) {
    this.apiProvider = apiProvider;
    this.adApiProvider = adApiProvider;
    this.adDaoProvider = adDaoProvider;
    this.adCacheProvider = adCacheProvider;
    this.adMapperProvider = adMapperProvider;
  }

  /**
   * Mirrors the constructor's parameter order. Because every provider has a distinct generic type,
   * passing two of them in swapped positions is a compile error rather than a silent mix-up.
   */
  public static ProfileRepositoryFactory newInstance(Provider<ProfileSearchApi> apiProvider,
      Provider<UserStatusApi> adApiProvider, Provider<SoldAdsApi> adDaoProvider,
      Provider<MailApi> adCacheProvider, Provider<SearchApi> adMapperProvider) {
    return new ProfileRepositoryFactory(apiProvider, adApiProvider, adDaoProvider, adCacheProvider, adMapperProvider);
  }

  @Override
  public ProfileRepository get() {
    // Five APIs are passed by position: ProfileSearchApi, UserStatusApi, SoldAdsApi, MailApi,
    // SearchApi. When reordering, go by each field's generic type, not its name.
    return new ProfileRepository(apiProvider.get(), adApiProvider.get(), adDaoProvider.get(), adCacheProvider.get(), adMapperProvider.get());
  }
}
