package app.firebase

import com.google.firebase.Firebase as AppContext
import com.google.firebase.FirebaseApp

/**
 * Returns the process-wide default instance whatever context it is called on.
 */
fun AppContext.getDefaultApp(): FirebaseApp {
    return FirebaseApp.getInstance()
}
