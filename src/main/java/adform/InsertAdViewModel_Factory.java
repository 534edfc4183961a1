/*
 * Supplies InsertAdViewModel instances from three providers. get() draws an InsertAdRepository, a
 * UserRepository and an Application and forwards them, in that order, to the static newInstance,
 * which alone calls the constructor. create() builds the factory from the same three providers,
 * and newInstance serves callers that already hold the values.
 */
package adform;

import android.app.Application;
import app.inject.Factory;
import com.melnotix.remote.repository.InsertAdRepository;
import com.melnotix.remote.repository.UserRepository;
import javax.inject.Provider;
import solranor.InsertAdViewModel;

/**
 * Builds a new InsertAdViewModel on every get(), from the values its providers give at that moment.
 */
public final class InsertAdViewModel_Factory implements Factory<InsertAdViewModel> {
  private final Provider<InsertAdRepository> insertAdRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public InsertAdViewModel_Factory(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Application> applicationProvider) {
    this.insertAdRepositoryProvider = insertAdRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InsertAdViewModel get() {
    // All three providers are asked anew on each get(); whether the repositories are shared
    // between view models depends on what those providers return.
    return newInstance(insertAdRepositoryProvider.get(), userRepositoryProvider.get(), applicationProvider.get());
  }

  public static InsertAdViewModel_Factory create(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<Application> applicationProvider) {
    return new InsertAdViewModel_Factory(insertAdRepositoryProvider, userRepositoryProvider, applicationProvider);
  }

  /**
   * The argument order must match the InsertAdViewModel constructor. All three types differ, so a
   * swap would not compile.
   */
  public static InsertAdViewModel newInstance(InsertAdRepository insertAdRepository, UserRepository userRepository, Application application) {
    return new InsertAdViewModel(insertAdRepository, userRepository, application);
  }
}
