/*
 * Supplies ListSearchViewModel instances through the Factory interface. Seven Providers are
 * captured by the constructor, or by the static create that just forwards them in the same order,
 * and none is resolved until get() runs, so constructing the factory touches no repository.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.AdSearchRepository;
import com.melnotix.remote.repository.CategoryRepository;
import com.melnotix.remote.repository.LocationRepository;
import com.melnotix.remote.repository.NuAuthRepository;
import com.melnotix.remote.repository.SurveyRepository;

import javax.inject.Provider;

import app.inject.Factory;

import util.RemoteUtil;

public final class ListSearchViewModelFactory implements Factory<ListSearchViewModel> {
  /**
   * Supplies the AdSearchRepository, the first constructor argument.
   */
  private final Provider<AdSearchRepository> searchRepositoryProvider;

  /**
   * Supplies the CategoryRepository, passed second.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Supplies the LocationRepository, passed third.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the SurveyRepository, passed fourth.
   */
  private final Provider<SurveyRepository> adRepositoryProvider;

  /**
   * Supplies the NuAuthRepository, passed fifth.
   */
  private final Provider<NuAuthRepository> suggestionRepositoryProvider;

  /**
   * Supplies the RemoteUtil instance, passed sixth.
   */
  private final Provider<RemoteUtil> analyticsProvider;

  /**
   * Supplies the Application, passed last.
   */
  private final Provider<Application> applicationProvider;

  public ListSearchViewModelFactory(Provider<AdSearchRepository> searchRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SurveyRepository> adRepositoryProvider,
      Provider<NuAuthRepository> suggestionRepositoryProvider,
      Provider<RemoteUtil> analyticsProvider,
      Provider<Application> applicationProvider) {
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
    // Each call resolves all seven providers again and builds a new ListSearchViewModel; whether
    // the repositories are shared across calls depends on the providers' scope.
    return new ListSearchViewModel(searchRepositoryProvider.get(),
    categoryRepositoryProvider.get(),
    locationRepositoryProvider.get(),
    adRepositoryProvider.get(),
    suggestionRepositoryProvider.get(),
    analyticsProvider.get(),
    applicationProvider.get());
  }

  public static ListSearchViewModelFactory create(Provider<AdSearchRepository> searchRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SurveyRepository> adRepositoryProvider,
      Provider<NuAuthRepository> suggestionRepositoryProvider, Provider<RemoteUtil> analyticsProvider,
      Provider<Application> applicationProvider) {
    // Forwards all seven providers to the constructor unchanged, in declaration order.
    return new ListSearchViewModelFactory(searchRepositoryProvider, categoryRepositoryProvider, locationRepositoryProvider, adRepositoryProvider, suggestionRepositoryProvider, analyticsProvider, applicationProvider);
  }
}
