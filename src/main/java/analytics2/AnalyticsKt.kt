/*
 * Lazily creates one process-wide FirebaseAnalytics instance on the first call to the Firebase
 * extension. Double-checked locking on a private lock makes concurrent first calls create it only
 * once.
 */
package analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.app

@Volatile
private var instance: FirebaseAnalytics? = null

private val lock = Any()

fun Firebase.getFirebaseAnalytics(): FirebaseAnalytics {
    if (instance == null) {
        synchronized(lock) {
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(
                    Firebase.app.applicationContext
                )
            }
        }
    }
    return instance!!
}
