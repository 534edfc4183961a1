/*
 * Supplies DropDownViewModel instances. get() draws an InsertAdRepository and an Application from
 * the providers handed to the constructor and forwards them to the static newInstance, the one
 * place that calls the DropDownViewModel constructor. Code holding both values can skip the
 * providers and call newInstance itself, and create() is the static route to the factory.
 */
package adform;

import android.app.Application;
import app.inject.Factory;
import app.solranor.DropDownViewModel;
import com.melnotix.remote.repository.InsertAdRepository;
import javax.inject.Provider;

/**
 * Builds a new DropDownViewModel on every get(), from the values its providers give at that moment.
 */
public final class DropDownViewModel_Factory implements Factory<DropDownViewModel> {
  private final Provider<InsertAdRepository> insertAdRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public DropDownViewModel_Factory(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<Application> applicationProvider) {
    this.insertAdRepositoryProvider = insertAdRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DropDownViewModel get() {
    // The order matches the constructor: the repository first, then the Application.
    return newInstance(insertAdRepositoryProvider.get(), applicationProvider.get());
  }

  public static DropDownViewModel_Factory create(Provider<InsertAdRepository> insertAdRepositoryProvider, Provider<Application> applicationProvider) {
    return new DropDownViewModel_Factory(insertAdRepositoryProvider, applicationProvider);
  }

  public static DropDownViewModel newInstance(InsertAdRepository insertAdRepository, Application application) {
    return new DropDownViewModel(insertAdRepository, application);
  }
}
