package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's shared preferences store, the one PrefsProvider gives. */
fun Context.getPrefs(): SharedPreferences = PrefsProvider.getPrefs(this)
