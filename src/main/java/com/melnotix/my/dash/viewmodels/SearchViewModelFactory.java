package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.AdViewRepository;
import com.melnotix.remote.repository.DashboardRepository;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.PropertySearchRepository;

import eq.a_2;

import app.inject.d_2;

import network.RemoteUtil;

/**
 * Builds AdViewModel from six providers. Each get() creates a new instance.
 */
public final class SearchViewModelFactory implements d_2<AdViewModel> {
  private final a_2<AdViewRepository> searchRepositoryProvider;

  private final a_2<InsertAdRepository> categoryRepositoryProvider;

  private final a_2<DashboardRepository> adRepositoryProvider;

  private final a_2<PropertySearchRepository> locationRepositoryProvider;

  private final a_2<RemoteUtil> analyticsProvider;

  private final a_2<Application> applicationProvider;

  /**
   * All six arguments are positional, so their order must match the fields they fill and
   * AdViewModel's constructor.
   */
  public SearchViewModelFactory(a_2<AdViewRepository> searchRepositoryProvider,
      a_2<InsertAdRepository> categoryRepositoryProvider,
      a_2<DashboardRepository> adRepositoryProvider,
      a_2<PropertySearchRepository> locationRepositoryProvider,
      a_2<RemoteUtil> analyticsProvider,
      a_2<Application> applicationProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdViewModel get() {
    // Every provider is queried at build time. Values are passed in the order ad view, insert ad,
    // dashboard, property search, RemoteUtil, then application.
    return new AdViewModel(searchRepositoryProvider.get(),
    categoryRepositoryProvider.get(),
    adRepositoryProvider.get(),
    locationRepositoryProvider.get(),
    analyticsProvider.get(),
    applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same six arguments in the same order.
   */
  public static SearchViewModelFactory create(a_2<AdViewRepository> searchRepositoryProvider,
      a_2<InsertAdRepository> categoryRepositoryProvider,
      a_2<DashboardRepository> adRepositoryProvider,
      a_2<PropertySearchRepository> locationRepositoryProvider,
      a_2<RemoteUtil> analyticsProvider,
      a_2<Application> applicationProvider) {
    return new SearchViewModelFactory(searchRepositoryProvider, categoryRepositoryProvider, adRepositoryProvider, locationRepositoryProvider, analyticsProvider, applicationProvider);
  }
}
