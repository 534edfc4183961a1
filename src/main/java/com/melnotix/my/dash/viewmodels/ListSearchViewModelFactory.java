package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.AdSearchRepository;
import com.melnotix.remote.repository.CategoryRepository;
import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.NuAuthRepository;
import com.melnotix.remote.repository.SurveyRepository;

import eq.a_2;

import app.inject.d_2;

import network.RemoteUtil;

/**
 * Builds ListSearchViewModel from seven providers. Each get() creates a new instance.
 */
public final class ListSearchViewModelFactory implements d_2<ListSearchViewModel> {
  private final a_2<AdSearchRepository> searchRepositoryProvider;

  private final a_2<CategoryRepository> categoryRepositoryProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<SurveyRepository> adRepositoryProvider;

  private final a_2<NuAuthRepository> suggestionRepositoryProvider;

  private final a_2<RemoteUtil> analyticsProvider;

  private final a_2<Application> applicationProvider;

  /**
   * All seven arguments are positional, so their order must match the fields they fill and the
   * view model's constructor.
   */
  public ListSearchViewModelFactory(a_2<AdSearchRepository> searchRepositoryProvider,
      a_2<CategoryRepository> categoryRepositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<SurveyRepository> adRepositoryProvider,
      a_2<NuAuthRepository> suggestionRepositoryProvider,
      a_2<RemoteUtil> analyticsProvider,
      a_2<Application> applicationProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.suggestionRepositoryProvider = suggestionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ListSearchViewModel get() {
    // Every provider is queried at build time. Values are passed in the order search, category,
    // location, survey, auth, RemoteUtil, then application.
    return new ListSearchViewModel(searchRepositoryProvider.get(),
    categoryRepositoryProvider.get(),
    locationRepositoryProvider.get(),
    adRepositoryProvider.get(),
    suggestionRepositoryProvider.get(),
    analyticsProvider.get(),
    applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same seven arguments in the same order.
   */
  public static ListSearchViewModelFactory create(a_2<AdSearchRepository> searchRepositoryProvider,
      a_2<CategoryRepository> categoryRepositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<SurveyRepository> adRepositoryProvider,
      a_2<NuAuthRepository> suggestionRepositoryProvider, a_2<RemoteUtil> analyticsProvider,
      a_2<Application> applicationProvider) {
    return new ListSearchViewModelFactory(searchRepositoryProvider, categoryRepositoryProvider, locationRepositoryProvider, adRepositoryProvider, suggestionRepositoryProvider, analyticsProvider, applicationProvider);
  }
}
