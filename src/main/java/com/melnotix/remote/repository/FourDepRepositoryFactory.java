package com.melnotix.remote.repository;

import android.app.Application;

import api.AuthApi;
import com.melnotix.model.room.dao.NuAuthDao;
import eq.a_2;
import app.inject.d_2;
import session.UserSession;

/**
 * Each get() builds a new NuAuthRepository. The four dependencies are read only when get() runs,
 * not when the factory is created.
 */
public final class FourDepRepositoryFactory implements d_2<NuAuthRepository> {
  private final a_2<AuthApi> firstProvider;

  private final a_2<UserSession> secondProvider;

  private final a_2<NuAuthDao> thirdProvider;

  private final a_2<Application> fourthProvider;

  public FourDepRepositoryFactory(final a_2<AuthApi> firstProvider,
      final a_2<UserSession> secondProvider, final a_2<NuAuthDao> thirdProvider,
      final a_2<Application> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static FourDepRepositoryFactory create(final a_2<AuthApi> firstProvider,
      final a_2<UserSession> secondProvider, final a_2<NuAuthDao> thirdProvider,
      final a_2<Application> fourthProvider) {
    return new FourDepRepositoryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  @Override
  public NuAuthRepository get() {
    // Arguments follow the constructor order AuthApi, UserSession, NuAuthDao, Application. Adding
    // a dependency means adding a field, a constructor and create() parameter, and an argument
    // here.
    return new NuAuthRepository(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
