/*
 * Supplies SolraNorFormViewModel instances, although the class and field names speak of new
 * apartments. get() reads the SolraNorRepository and the Application from their providers and
 * forwards them to the static newInstance, which calls the constructor. create() builds the
 * factory from the two providers.
 */
package adform;

import android.app.Application;
import app.inject.Factory;
import app.solranor.SolraNorFormViewModel;
import com.melnotix.remote.repository.SolraNorRepository;
import javax.inject.Provider;

/**
 * Builds a new SolraNorFormViewModel on every get(), from the values its providers give at that moment.
 */
public final class NewApartmentSubmissionViewModel_Factory implements Factory<SolraNorFormViewModel> {
  /**
   * Despite its name, this provides the SolraNorRepository.
   */
  private final Provider<SolraNorRepository> newApartmentRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public NewApartmentSubmissionViewModel_Factory(Provider<SolraNorRepository> newApartmentRepositoryProvider, Provider<Application> applicationProvider) {
    this.newApartmentRepositoryProvider = newApartmentRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SolraNorFormViewModel get() {
    // The repository comes first, then the Application, matching the constructor.
    return newInstance(newApartmentRepositoryProvider.get(), applicationProvider.get());
  }

  public static NewApartmentSubmissionViewModel_Factory create(Provider<SolraNorRepository> newApartmentRepositoryProvider, Provider<Application> applicationProvider) {
    return new NewApartmentSubmissionViewModel_Factory(newApartmentRepositoryProvider, applicationProvider);
  }

  public static SolraNorFormViewModel newInstance(SolraNorRepository newApartmentRepository, Application application) {
    return new SolraNorFormViewModel(newApartmentRepository, application);
  }
}
