package com.melnotix.my.dash.viewmodels;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.PropertyRepository;
import javax.inject.Provider;

/**
 * Builds a new BuildingListViewModel on every get(), from the values its providers give at that moment.
 */
public final class BuildingListViewModel_Factory implements Factory<BuildingListViewModel> {
  private final Provider<PropertyRepository> buildingRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public BuildingListViewModel_Factory(Provider<PropertyRepository> buildingRepositoryProvider, Provider<Application> applicationProvider) {
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BuildingListViewModel get() {
    return newInstance(buildingRepositoryProvider.get(), applicationProvider.get());
  }

  public static BuildingListViewModel_Factory create(Provider<PropertyRepository> buildingRepositoryProvider, Provider<Application> applicationProvider) {
    return new BuildingListViewModel_Factory(buildingRepositoryProvider, applicationProvider);
  }

  public static BuildingListViewModel newInstance(PropertyRepository buildingRepository, Application application) {
    return new BuildingListViewModel(buildingRepository, application);
  }
}
