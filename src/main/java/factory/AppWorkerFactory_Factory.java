/*
 * Supplies AppWorkerFactory objects wired with the ad-insert and light-chat repositories. get()
 * reads both providers in constructor order and passes them to newInstance. create() and the
 * public constructor build the factory itself, and newInstance serves callers that already hold
 * both repositories.
 */
package factory;

import app.dash.AppWorkerFactory;
import app.inject.Factory;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.LightChatRepository;
import javax.inject.Provider;

/**
 * Builds a new AppWorkerFactory on every get(), from the values its providers give at that moment.
 */
public final class AppWorkerFactory_Factory implements Factory<AppWorkerFactory> {
  private final Provider<InsertAdRepository> insertAdRepositoryProvider;

  private final Provider<LightChatRepository> lightChatRepositoryProvider;

  public AppWorkerFactory_Factory(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<LightChatRepository> lightChatRepositoryProvider) {
    this.insertAdRepositoryProvider = insertAdRepositoryProvider;
    this.lightChatRepositoryProvider = lightChatRepositoryProvider;
  }

  @Override
  public AppWorkerFactory get() {
    // Both repositories are resolved again on every call, so whether two workers factories share
    // them depends on what the providers return.
    return newInstance(insertAdRepositoryProvider.get(), lightChatRepositoryProvider.get());
  }

  public static AppWorkerFactory_Factory create(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<LightChatRepository> lightChatRepositoryProvider) {
    return new AppWorkerFactory_Factory(insertAdRepositoryProvider, lightChatRepositoryProvider);
  }

  /**
   * No provider is involved; the two repositories go to the AppWorkerFactory constructor as given.
   */
  public static AppWorkerFactory newInstance(InsertAdRepository insertAdRepository, LightChatRepository lightChatRepository) {
    return new AppWorkerFactory(insertAdRepository, lightChatRepository);
  }
}
