/*
 * Supplies AdViewModel instances through the Factory interface. The constructor, and the static
 * create that only forwards to it, keep six Providers unchanged; none is resolved until get()
 * runs, so building the factory itself touches no repository.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.AdViewRepository;
import com.melnotix.remote.repository.DashboardRepository;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.PropertySearchRepository;

import javax.inject.Provider;

import app.inject.Factory;

import util.RemoteUtil;

public final class AdViewModelFactory implements Factory<AdViewModel> {
  /**
   * Supplies the AdViewRepository, passed first.
   */
  private final Provider<AdViewRepository> adViewRepositoryProvider;

  /**
   * Supplies the InsertAdRepository, passed as AdViewModel's second argument.
   */
  private final Provider<InsertAdRepository> categoryRepositoryProvider;

  /**
   * Supplies the DashboardRepository, passed third.
   */
  private final Provider<DashboardRepository> adRepositoryProvider;

  /**
   * Supplies the PropertySearchRepository, passed fourth.
   */
  private final Provider<PropertySearchRepository> locationRepositoryProvider;

  /**
   * Supplies the RemoteUtil instance, passed fifth.
   */
  private final Provider<RemoteUtil> analyticsProvider;

  /**
   * Supplies the Application, passed last.
   */
  private final Provider<Application> applicationProvider;

  public AdViewModelFactory(Provider<AdViewRepository> adViewRepositoryProvider,
      Provider<InsertAdRepository> categoryRepositoryProvider,
      Provider<DashboardRepository> adRepositoryProvider,
      Provider<PropertySearchRepository> locationRepositoryProvider,
      Provider<RemoteUtil> analyticsProvider,
      Provider<Application> applicationProvider) {
    this.adViewRepositoryProvider = adViewRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdViewModel get() {
    // Every call resolves all six providers afresh and constructs a new AdViewModel; whether the
    // repositories are shared between calls depends on how the providers are scoped.
    return new AdViewModel(adViewRepositoryProvider.get(),
    categoryRepositoryProvider.get(),
    adRepositoryProvider.get(),
    locationRepositoryProvider.get(),
    analyticsProvider.get(),
    applicationProvider.get());
  }

  public static AdViewModelFactory create(Provider<AdViewRepository> adViewRepositoryProvider,
      Provider<InsertAdRepository> categoryRepositoryProvider,
      Provider<DashboardRepository> adRepositoryProvider,
      Provider<PropertySearchRepository> locationRepositoryProvider,
      Provider<RemoteUtil> analyticsProvider,
      Provider<Application> applicationProvider) {
    return new AdViewModelFactory(adViewRepositoryProvider, categoryRepositoryProvider, adRepositoryProvider, locationRepositoryProvider, analyticsProvider, applicationProvider);
  }
}
