/*
 * Writes two dependencies straight into a BaseAuthActivity's fields: its Dagger Fragment injector
 * and its ViewModelProvider.Factory.
 */
package app.auth2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjectorSetters {

    /**
     * Replaces any injector already stored, and stores a null argument as is, without any check.
     */
    public static void setFragmentInjector(BaseAuthActivity baseActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        baseActivity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void setViewModelFactory(BaseAuthActivity baseActivity, ViewModelProvider.Factory viewModelFactory) {
        baseActivity.viewModelFactory = viewModelFactory;
    }


}
