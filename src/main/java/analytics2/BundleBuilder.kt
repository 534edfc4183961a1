/*
 * Wraps a Bundle and exposes only string puts, which write straight into it.
 */
package analytics2

import android.os.Bundle

class BundleBuilder {
    val bundle: Bundle = Bundle()

    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }
}
