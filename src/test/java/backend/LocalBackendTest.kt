package backend

import com.sun.net.httpserver.HttpServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Base of the job tests that reach the backend: starts the stand-in and points the program at it.
 * The application reads the setting when it is created, before @Before runs, so this is per class.
 * The device is online: Robolectric's active network has no internet capability by default.
 */
abstract class LocalBackendTest {
    @Before
    fun goOnline() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper until [done] holds or five seconds pass, while background calls finish. */
    protected fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    companion object {
        lateinit var server: HttpServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.backend.url", "http://127.0.0.1:${server.address.port}")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server.stop(0)
            System.clearProperty("app.backend.url")
        }
    }
}
