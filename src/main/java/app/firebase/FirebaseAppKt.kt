/*
 * Extension that returns the default FirebaseApp through the Firebase entry object.
 */
package app.firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.getDefaultApp(): FirebaseApp {
    return FirebaseApp.getInstance()
}
