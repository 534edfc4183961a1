/*
 * Creates view models from a map of providers. Lookup tries the exact requested class first, then
 * the first key that is a subclass of it, in map iteration order.
 */
package app.dash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator: Provider<ViewModel>? = creators[modelClass]
            ?: creators.asIterable()
                .find { modelClass.isAssignableFrom(it.key) }?.value
        // An unmatched class fails here with IllegalArgumentException. Any exception from the
        // provider is rethrown wrapped in a RuntimeException.
        requireNotNull(creator) { "unknown model class $modelClass" }
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
