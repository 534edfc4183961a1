package com.melnotix.remote.repository;

import api.DeleteAdApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps the DeleteAdApi from dao in a new DashboardRepository.
 */
public final class DataSourceFactory implements Factory<DashboardRepository> {
  private final Provider<DeleteAdApi> dao;

  public DataSourceFactory(Provider<DeleteAdApi> dao) {
    this.dao = dao;
  }

  public static DataSourceFactory newInstance(Provider<DeleteAdApi> dao) {
    return new DataSourceFactory(dao);
  }

  @Override
  public DashboardRepository get() {
    return new DashboardRepository(dao.get());
  }
}
