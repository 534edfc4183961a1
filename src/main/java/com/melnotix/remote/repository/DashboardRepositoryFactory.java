/*
 * Gives the injection graph a factory for DashboardRepository, whose only dependency, a
 * DeleteAdApi, comes from the provider kept in the field dao.
 */
package com.melnotix.remote.repository;

import api.DeleteAdApi;

import app.inject.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps the DeleteAdApi from dao in a new DashboardRepository.
 */
public final class DashboardRepositoryFactory implements Factory<DashboardRepository> {
  private final Provider<DeleteAdApi> dao;

  public DashboardRepositoryFactory(Provider<DeleteAdApi> dao) {
    this.dao = dao;
  }

  public static DashboardRepositoryFactory newInstance(Provider<DeleteAdApi> dao) {
    return new DashboardRepositoryFactory(dao);
  }

  @Override
  public DashboardRepository get() {
    // dao.get() is called every time and its result is not cached.
    return new DashboardRepository(dao.get());
  }
}
