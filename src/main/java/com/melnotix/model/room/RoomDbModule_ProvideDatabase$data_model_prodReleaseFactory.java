/*
 * Supplies the MudahDatabase through the Dagger Factory interface. get() reads an Application from
 * the injected provider and passes it, with the held RoomDbModule, to the static provide method,
 * which calls the module. No database is cached here, so whether calls share one instance is up to
 * the provider and the module. As a Factory it is also a Provider<MudahDatabase>, the type the DAO
 * factories in this package take.
 */
package com.melnotix.model.room;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDbModule_ProvideDatabase$data_model_prodReleaseFactory implements Factory<MudahDatabase> {
  private final RoomDbModule module;

  private final Provider<Application> applicationProvider;

  public RoomDbModule_ProvideDatabase$data_model_prodReleaseFactory(RoomDbModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MudahDatabase get() {
    return provideDatabase$data_model_prodRelease(module, applicationProvider.get());
  }

  public static RoomDbModule_ProvideDatabase$data_model_prodReleaseFactory create(
      RoomDbModule module, Provider<Application> applicationProvider) {
    return new RoomDbModule_ProvideDatabase$data_model_prodReleaseFactory(module, applicationProvider);
  }

  public static MudahDatabase provideDatabase$data_model_prodRelease(RoomDbModule instance,
      Application application) {
    // The module result passes through Preconditions.checkNotNull along with the non-@Nullable message.
    return Preconditions.checkNotNull(instance.provideDatabase$data_model_prodRelease(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
