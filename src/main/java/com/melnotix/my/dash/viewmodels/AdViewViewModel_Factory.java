package com.melnotix.my.dash.viewmodels;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.AdViewRepository;
import com.melnotix.remote.repository.DashboardRepository;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.PropertySearchRepository;
import javax.inject.Provider;
import util.RemoteUtil;

/**
 * Builds a new AdViewViewModel on every get(), from the values its providers give at that moment.
 */
public final class AdViewViewModel_Factory implements Factory<AdViewViewModel> {
  private final Provider<AdViewRepository> adViewRepositoryProvider;

  private final Provider<InsertAdRepository> insertAdRepositoryProvider;

  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<PropertySearchRepository> propertySearchRepositoryProvider;

  private final Provider<RemoteUtil> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public AdViewViewModel_Factory(Provider<AdViewRepository> adViewRepositoryProvider, Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<DashboardRepository> dashboardRepositoryProvider, Provider<PropertySearchRepository> propertySearchRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    this.adViewRepositoryProvider = adViewRepositoryProvider;
    this.insertAdRepositoryProvider = insertAdRepositoryProvider;
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.propertySearchRepositoryProvider = propertySearchRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdViewViewModel get() {
    return newInstance(adViewRepositoryProvider.get(), insertAdRepositoryProvider.get(), dashboardRepositoryProvider.get(), propertySearchRepositoryProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  public static AdViewViewModel_Factory create(Provider<AdViewRepository> adViewRepositoryProvider, Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<DashboardRepository> dashboardRepositoryProvider, Provider<PropertySearchRepository> propertySearchRepositoryProvider, Provider<RemoteUtil> preferencesProvider, Provider<Application> applicationProvider) {
    return new AdViewViewModel_Factory(adViewRepositoryProvider, insertAdRepositoryProvider, dashboardRepositoryProvider, propertySearchRepositoryProvider, preferencesProvider, applicationProvider);
  }

  public static AdViewViewModel newInstance(AdViewRepository adViewRepository, InsertAdRepository insertAdRepository, DashboardRepository dashboardRepository, PropertySearchRepository propertySearchRepository, RemoteUtil preferences, Application application) {
    return new AdViewViewModel(adViewRepository, insertAdRepository, dashboardRepository, propertySearchRepository, preferences, application);
  }
}
