package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.ApartmentRepository;
import com.melnotix.remote.repository.PropertyRepository;

import eq.a_2;

import app.inject.d_2;

/**
 * Builds ApartmentDirectoryViewModel from three providers. Each get() creates a new instance.
 */
public final class AccountViewModelFactory implements d_2<ApartmentDirectoryViewModel> {
  private final a_2<ApartmentRepository> repositoryProvider;

  private final a_2<PropertyRepository> preferencesProvider;

  private final a_2<Application> applicationProvider;

  public AccountViewModelFactory(a_2<ApartmentRepository> repositoryProvider,
      a_2<PropertyRepository> preferencesProvider, a_2<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApartmentDirectoryViewModel get() {
    // Each provider's get() is called at build time, in the order the view model's constructor
    // expects.
    return new ApartmentDirectoryViewModel(repositoryProvider.get(),
    preferencesProvider.get(),
    applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static AccountViewModelFactory create(a_2<ApartmentRepository> repositoryProvider,
      a_2<PropertyRepository> preferencesProvider, a_2<Application> applicationProvider) {
    return new AccountViewModelFactory(repositoryProvider, preferencesProvider, applicationProvider);
  }
}
