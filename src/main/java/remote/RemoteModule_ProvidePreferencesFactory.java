package remote;

import android.app.Application;
import app.inject.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import util.RemoteUtil;

/**
 * Builds RemoteUtil through RemoteModule.providePreferences. Nothing is cached: each get() calls the module again.
 */
public final class RemoteModule_ProvidePreferencesFactory implements Factory<RemoteUtil> {
  private final RemoteModule module;

  private final Provider<Application> applicationProvider;

  public RemoteModule_ProvidePreferencesFactory(RemoteModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RemoteUtil get() {
    return proxyProvidePreferences(module, applicationProvider.get());
  }

  public static RemoteModule_ProvidePreferencesFactory create(RemoteModule module, Provider<Application> applicationProvider) {
    return new RemoteModule_ProvidePreferencesFactory(module, applicationProvider);
  }

  public static RemoteUtil proxyProvidePreferences(RemoteModule instance, Application application) {
    return Preconditions.checkNotNull(instance.providePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
