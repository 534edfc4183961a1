package modules;

import com.melnotix.my.dash.ui.carwarranty.CarWarrantyActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the members of CarWarrantyActivity. AppComponent2 registers its factory in the class-keyed
 * injector map.
 */
public interface CarWarrantyActivityInjector extends AndroidInjector<CarWarrantyActivity> {

  interface Factory extends AndroidInjector.Factory<CarWarrantyActivity> {
    @Override
    CarWarrantyActivityInjector create(CarWarrantyActivity instance);
  }
}
