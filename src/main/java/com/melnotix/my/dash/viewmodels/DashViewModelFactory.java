package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.HomePageRepository;
import com.melnotix.remote.repository.LanvoMexRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds HomePageViewModel from three providers. Nothing is cached, so every get() call returns a
 * fresh view model.
 */
public final class DashViewModelFactory implements d_2<HomePageViewModel> {
  private final a_2<HomePageRepository> firstRepositoryProvider;

  private final a_2<LanvoMexRepository> secondRepositoryProvider;

  private final a_2<Application> applicationProvider;

  public DashViewModelFactory(a_2<HomePageRepository> firstRepositoryProvider,
      a_2<LanvoMexRepository> secondRepositoryProvider,
      a_2<Application> applicationProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static DashViewModelFactory create(
      a_2<HomePageRepository> firstRepositoryProvider,
      a_2<LanvoMexRepository> secondRepositoryProvider,
      a_2<Application> applicationProvider) {
    return new DashViewModelFactory(firstRepositoryProvider, secondRepositoryProvider, applicationProvider);
  }

  @Override
  public HomePageViewModel get() {
    // Each provider is read at call time. The argument order must match the HomePageViewModel
    // constructor.
    return new HomePageViewModel(firstRepositoryProvider.get(), secondRepositoryProvider.get(), applicationProvider.get());
  }
}
