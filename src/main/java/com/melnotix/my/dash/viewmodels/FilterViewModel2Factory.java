/*
 * Builds FilterViewModel2 objects from a PropertyRepository provider and an Application provider,
 * stored by the constructor or by create and read only in get().
 */
package com.melnotix.my.dash.viewmodels;

import android.app.Application;

import com.melnotix.remote.repository.PropertyRepository;

import javax.inject.Provider;

import app.inject.Factory;

public final class FilterViewModel2Factory implements Factory<FilterViewModel2> {
  /**
   * Supplies the PropertyRepository argument.
   */
  private final Provider<PropertyRepository> preferencesProvider;

  private final Provider<Application> applicationProvider;

  public FilterViewModel2Factory(Provider<PropertyRepository> preferencesProvider,
      Provider<Application> applicationProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilterViewModel2 get() {
    // Each call asks both providers again and returns a new FilterViewModel2, repository first.
    return new FilterViewModel2(preferencesProvider.get(), applicationProvider.get());
  }

  public static FilterViewModel2Factory create(Provider<PropertyRepository> preferencesProvider,
      Provider<Application> applicationProvider) {
    return new FilterViewModel2Factory(preferencesProvider, applicationProvider);
  }
}
