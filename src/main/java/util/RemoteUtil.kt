package util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.melnotix.core.utils.SharedPreferencesUtils

/**
 * Gives repositories and view models the application context, the network state and a place to
 * keep small values between launches: each value goes to the app preferences under its key, a
 * String as it is and anything else as JSON, where SharedPreferencesUtils reads it back.
 */
class RemoteUtil(private val application: Application) {

    fun getContext(): Context = application

    /** True when the active network can reach the internet. */
    fun isNetworkAvailable(): Boolean {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    val isConnected: Boolean
        get() = isNetworkAvailable()

    fun put(key: String, value: Any) {
        val text = value as? String ?: Gson().toJson(value)
        SharedPreferencesUtils.saveStringToAppPrefs(application, key, text)
    }

    fun save(key: String, value: Any) = put(key, value)

    fun saveData(key: String, value: Any) = put(key, value)

    fun saveToPreferences(key: String, value: Any) = put(key, value)
}
