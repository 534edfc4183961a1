package app.firebase

import app.firebase.FirebaseApp

/**
 * Returns the process-wide default instance whatever context it is called on.
 */
fun AppContext.getDefaultApp(): FirebaseApp {
    return FirebaseApp.getInstance()
}
