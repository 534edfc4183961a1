/*
 * Supplies the WorkManager Configuration to the injection graph. get() first asks its provider for
 * an AppWorkerFactory, then passes that factory and the WorkConfigModule to the static proxy. The
 * proxy calls buildWorkConfiguration and refuses a null result.
 */
package modules;

import app.dash.AppWorkerFactory;
import app.inject.Factory;
import app.work.config.WorkConfigModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds Configuration through WorkConfigModule.buildWorkConfiguration. Nothing is cached: each get() calls the module again.
 */
public final class WorkConfigModule_ProvideWorkerFactoryFactory implements Factory<androidx.work.Configuration> {
  private final WorkConfigModule module;

  private final Provider<AppWorkerFactory> appWorkerFactoryProvider;

  public WorkConfigModule_ProvideWorkerFactoryFactory(WorkConfigModule module, Provider<AppWorkerFactory> appWorkerFactoryProvider) {
    this.module = module;
    this.appWorkerFactoryProvider = appWorkerFactoryProvider;
  }

  @Override
  public androidx.work.Configuration get() {
    // The worker factory is requested from the provider on every call, so each Configuration is
    // built from whatever that provider returns at the time.
    return proxyBuildWorkConfiguration(module, appWorkerFactoryProvider.get());
  }

  public static WorkConfigModule_ProvideWorkerFactoryFactory create(WorkConfigModule module, Provider<AppWorkerFactory> appWorkerFactoryProvider) {
    return new WorkConfigModule_ProvideWorkerFactoryFactory(module, appWorkerFactoryProvider);
  }

  public static androidx.work.Configuration proxyBuildWorkConfiguration(WorkConfigModule instance, AppWorkerFactory appWorkerFactory) {
    // If buildWorkConfiguration returns null, this throws a NullPointerException with the message
    // below instead of passing null to the caller.
    return Preconditions.checkNotNull(instance.buildWorkConfiguration(appWorkerFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
