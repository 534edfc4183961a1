package com.melnotix.my.dash.viewmodels;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.PropertyRepository;
import javax.inject.Provider;

/**
 * Builds a new BuildingDetailViewModel on every get(), from the values its providers give at that moment.
 */
public final class BuildingDetailViewModel_Factory implements Factory<BuildingDetailViewModel> {
  private final Provider<PropertyRepository> buildingRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public BuildingDetailViewModel_Factory(Provider<PropertyRepository> buildingRepositoryProvider, Provider<Application> applicationProvider) {
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BuildingDetailViewModel get() {
    return newInstance(buildingRepositoryProvider.get(), applicationProvider.get());
  }

  public static BuildingDetailViewModel_Factory create(Provider<PropertyRepository> buildingRepositoryProvider, Provider<Application> applicationProvider) {
    return new BuildingDetailViewModel_Factory(buildingRepositoryProvider, applicationProvider);
  }

  public static BuildingDetailViewModel newInstance(PropertyRepository buildingRepository, Application application) {
    return new BuildingDetailViewModel(buildingRepository, application);
  }
}
