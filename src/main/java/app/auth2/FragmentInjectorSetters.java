/*
 * Writes three dependencies into same-named fields of a BaseActivity, one static setter each: an
 * Object-typed DispatchingAndroidInjector, a ViewModelProvider.Factory and a UserSession, each
 * replacing the earlier value unchecked.
 */
package app.auth2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import session.UserSession;

public final class FragmentInjectorSetters {

    /**
     * Unlike the BaseAuthActivity setter, this injector is typed for Object rather than Fragment.
     */
    public static void setFragmentInjector(BaseActivity baseActivity, DispatchingAndroidInjector<Object> fragmentInjector) {
        baseActivity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void setViewModelFactory(BaseActivity baseActivity, ViewModelProvider.Factory viewModelFactory) {
        baseActivity.viewModelFactory = viewModelFactory;
    }

    public static void setUserSession(BaseActivity baseActivity, UserSession nuAuthManager) {
        baseActivity.nuAuthManager = nuAuthManager;
    }

}
