package app.chat.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import app.config.AppEnvironment
import java.net.InetSocketAddress
import java.net.Socket
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Emits Active while at least one network has passed the reachability probe, and Inactive
 * otherwise.
 */
class NetworkStatusHelper(context: Context) : LiveData<NetworkStatus>() {
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networks: HashSet<Network> = HashSet()

    // Check whether network is active or not
    private fun updateStatus() {
        if (networks.isNotEmpty()) {
            // postValue can be called from any thread and delivers the value on the main thread.
            postValue(
                NetworkStatus.Available
            )
        } else {
            postValue(
                NetworkStatus.Unavailable
            )
        }
    }

    // Probes internet access and records the network if it is reachable
    private fun determineInternetAccess(network: Network) {
        // The probe opens a socket, so it runs on IO, because network access on the main thread
        // throws NetworkOnMainThreadException. A failed probe adds nothing and removes nothing.
        CoroutineScope(Dispatchers.IO).launch {
            if (InternetProbe.isInternetReachable()) {
                // The add and the status post run in this main-thread block, so they happen in
                // order. A network that is gone or has lost internet capability is not added.
                withContext(Dispatchers.Main) {
                    synchronized(networks) {
                        if (connectivityManager.getNetworkCapabilities(network)
                                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                        ) {
                            networks.add(network)
                        }
                    }
                    updateStatus()
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // A new callback is made on each activation, and onInactive unregisters it.
        connectivityManagerCallback = createNetworkCallback()
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, connectivityManagerCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    /** Creates the callback that tracks networks with internet capability */
    fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            val hasNetworkConnection = networkCapabilities?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) ?: false
            if (hasNetworkConnection) {
                determineInternetAccess(network)
            }
        }

        // For Checking internet availability
        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            val hasInternetCapability = networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
            if (hasInternetCapability) {
                determineInternetAccess(network)
            } else {
                synchronized(networks) { networks.remove(network) }
            }
            // This posts at once from the current set. A successful probe posts again later.
            updateStatus()
        }

        // when network is not available
        override fun onLost(network: Network) {
            super.onLost(network)
            synchronized(networks) { networks.remove(network) }
            updateStatus()
        }
    }

    object InternetProbe {

        fun isInternetReachable(): Boolean {
            try {
                val socket = Socket()
                // This is a TCP connect to the probe address (8.8.8.8:53 unless the setting names
                // another). Any exception, such as a refused or
                // unreachable host, counts as not reachable.
                val probe = System.getProperty(AppEnvironment.NETWORK_PROBE_PROPERTY) ?: "8.8.8.8:53"
                val sockAddress = InetSocketAddress(probe.substringBeforeLast(':'), probe.substringAfterLast(':').toInt())
                socket.connect(sockAddress)
                socket.close()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }
    }
}
