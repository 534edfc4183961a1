package app.di

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

/**
 * An activity whose fragments get their members from its own fragment injector.
 */
interface FragmentInjectorProvider {
    fun supportFragmentInjector(): AndroidInjector<Fragment>
}
