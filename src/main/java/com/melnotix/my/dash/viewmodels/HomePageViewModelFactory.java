/*
 * Builds HomePageViewModel from three injected dependencies: a HomePageRepository, a
 * LanvoMexRepository and the Application. Each is kept as a provider and only resolved inside
 * get(), so building the factory never touches the repositories or the application.
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.HomePageRepository;
import com.melnotix.remote.repository.LanvoMexRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class HomePageViewModelFactory implements Factory<HomePageViewModel> {
  private final Provider<HomePageRepository> firstRepositoryProvider;

  private final Provider<LanvoMexRepository> secondRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public HomePageViewModelFactory(Provider<HomePageRepository> firstRepositoryProvider,
      Provider<LanvoMexRepository> secondRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static HomePageViewModelFactory create(
      Provider<HomePageRepository> firstRepositoryProvider,
      Provider<LanvoMexRepository> secondRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new HomePageViewModelFactory(firstRepositoryProvider, secondRepositoryProvider, applicationProvider);
  }

  @Override
  public HomePageViewModel get() {
    // Arguments are passed by position, so their order must match the HomePageViewModel
    // constructor: the home page repository, then the LanvoMex repository, then the application.
    return new HomePageViewModel(firstRepositoryProvider.get(), secondRepositoryProvider.get(), applicationProvider.get());
  }
}
