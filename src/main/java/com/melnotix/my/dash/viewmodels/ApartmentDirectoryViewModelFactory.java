/*
 * Creates ApartmentDirectoryViewModel objects on demand from three injected Providers; the
 * constructor and the static create both just store them, and resolution happens only in get().
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.ApartmentRepository;
import com.melnotix.remote.repository.PropertyRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class ApartmentDirectoryViewModelFactory implements Factory<ApartmentDirectoryViewModel> {
  /**
   * Supplies the ApartmentRepository, the first argument.
   */
  private final Provider<ApartmentRepository> repositoryProvider;

  /**
   * Supplies the PropertyRepository given as the view model's second argument.
   */
  private final Provider<PropertyRepository> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public ApartmentDirectoryViewModelFactory(Provider<ApartmentRepository> repositoryProvider,
      Provider<PropertyRepository> preferencesProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApartmentDirectoryViewModel get() {
    // A new view model per call, with each provider queried again in repository, property,
    // application order.
    return new ApartmentDirectoryViewModel(repositoryProvider.get(),
    preferencesProvider.get(),
    applicationProvider.get());
  }

  public static ApartmentDirectoryViewModelFactory create(Provider<ApartmentRepository> repositoryProvider,
      Provider<PropertyRepository> preferencesProvider, Provider<Application> applicationProvider) {
    return new ApartmentDirectoryViewModelFactory(repositoryProvider, preferencesProvider, applicationProvider);
  }
}
