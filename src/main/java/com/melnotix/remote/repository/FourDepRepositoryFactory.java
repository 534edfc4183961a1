/*
 * Dagger factory that builds a NuAuthRepository from four providers, for an AuthApi, a
 * UserSession, a NuAuthDao and the Application.
 */
package com.melnotix.remote.repository;

import android.app.Application;

import api.AuthApi;
import com.melnotix.model.room.dao.NuAuthDao;
import javax.inject.Provider;
import dagger.internal.Factory;
import session.UserSession;

public final class FourDepRepositoryFactory implements Factory<NuAuthRepository> {
  /**
   * The providers are stored unresolved. Nothing is fetched from them until get runs.
   */
  private final Provider<AuthApi> firstProvider;

  private final Provider<UserSession> secondProvider;

  private final Provider<NuAuthDao> thirdProvider;

  private final Provider<Application> fourthProvider;

  public FourDepRepositoryFactory(final Provider<AuthApi> firstProvider,
      final Provider<UserSession> secondProvider, final Provider<NuAuthDao> thirdProvider,
      final Provider<Application> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static FourDepRepositoryFactory create(final Provider<AuthApi> firstProvider,
      final Provider<UserSession> secondProvider, final Provider<NuAuthDao> thirdProvider,
      final Provider<Application> fourthProvider) {
    return new FourDepRepositoryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  @Override
  public NuAuthRepository get() {
    // The four providers are resolved in constructor-argument order, and a new NuAuthRepository is
    // built on every call. Any single-instance scope would have to be applied outside this class.
    return new NuAuthRepository(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
