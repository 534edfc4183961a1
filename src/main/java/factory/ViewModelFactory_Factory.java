/*
 * Supplies ViewModelFactory objects built from a map of view model classes to providers. get()
 * asks the single provider for the map and passes it to newInstance unchanged.
 */
package factory;

import androidx.lifecycle.ViewModel;
import app.dash.ViewModelFactory;
import app.inject.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Builds a new ViewModelFactory on every get(), from the values its providers give at that moment.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The map's values are themselves providers, so fetching the map creates no view model.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelMapProvider.get());
  }

  public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new ViewModelFactory_Factory(viewModelMapProvider);
  }

  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return new ViewModelFactory(viewModelMap);
  }
}
