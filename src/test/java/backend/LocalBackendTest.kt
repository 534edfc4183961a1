package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.content.FileProvider
import chat.sdk.ChatSdkCore
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.User
import com.melnotix.model.UserAccount
import com.melnotix.model.auth.NuAuthAccount
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import app.config.AdConfig
import app.favourite.AppExpiryChecker
import app.favourite.FavouriteManager
import app.favourite.SavedSearchHelper
import app.loading.LazyCreator
import com.melnotix.auth.AuthActivity
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.room.MudahDatabase
import com.melnotix.my.R
import com.calravia.chat.databases.ChatDatabases
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.UserSession
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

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

    /**
     * Static state outlives a test: each test starts signed out with no favourites, and job services
     * enqueue to this application's scheduler (JobIntentService keeps the first one's per service).
     */
    @Before
    fun resetStatics() {
        UserAccount.userData = User()
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // FileProvider keeps each authority's paths for the JVM: an earlier test's data dir is dropped.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AdConfig.favourites().clear()
        // The stand-in's deleted ads: each test starts with every ad live.
        (MyAdsRoutes::class.java.getDeclaredField("DELETED").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The stand-in's ads: an edit an earlier test saved is undone.
        (InsertAdRoutes::class.java.getDeclaredField("EDITS").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The stand-in's drafts: a draft an earlier test saved (its photos too) is dropped.
        (InsertAdRoutes::class.java.getDeclaredField("DRAFTS").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        BackendData.ADS.replaceAll { ad -> seedAds.firstOrNull { it.listId() == ad.listId() } ?: ad }
        // The stand-in's ad page views: an earlier test's are not counted.
        AdViewRoutes.VIEWS.clear()
        // The stand-in's favourites and saved searches: back to its seed.
        PartRoutes.PARTS.filterIsInstance<FavouritesRoutes>().forEach { it.reset() }
        // The stand-in's safe deals: an earlier test's payment, answer or complaint is undone.
        LanvoMexRoutes.seed()
        // The stand-in's posted ads: an ad an earlier test posted is gone.
        (InsertAdRoutes::class.java.getDeclaredField("POSTED_ADS").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        BackendData.ADS.retainAll { ad -> seedAds.any { it.listId() == ad.listId() } }
        // The animation clock (per thread) keeps the last time an earlier test read, later than this test's clock
        // starts: read once now, it starts from this test's clock, so a pager's smooth scroll runs.
        AnimationUtils.currentAnimationTimeMillis()
        // A form's closing-page link marks the form store kept; each test's form gets its own live data.
        SolraNorStore.isInitialized = false
        // The lazy singletons keep the first application they were given: each test's is built anew.
        for (type in listOf(AppExpiryChecker::class.java, FavouriteManager::class.java, SavedSearchHelper::class.java)) {
            val constructor = type.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
            val companion = type.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
            LazyCreator::class.java.getDeclaredField("value").apply { isAccessible = true }.set(companion, null)
            LazyCreator::class.java.getDeclaredField("creator").apply { isAccessible = true }
                .set(companion, { context: Context -> constructor.newInstance(context) })
        }
    }

    /**
     * Signs in as the program does after a login: the account encoded under "nuAuth"
     * (NuAuthRepository) and the user's data, marked signed in (UserAccount).
     */
    protected fun signIn(account: NuAuthAccount) {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesUtils.saveEncodedObject(app, "nuAuth", account)
        UserAccount.setUserDataPreferences(app, mapOf(
            UserAccount.USER_ID to account.userId, UserAccount.MEMBER_ID to account.userId,
            UserAccount.EMAIL to account.email.orEmpty(), UserAccount.FIRST_NAME to account.firstName.orEmpty(),
            UserAccount.LAST_NAME to account.lastName.orEmpty()))
    }

    /** Signs in as the stand-in's person [userId] (BackendData.PEOPLE), with the tokens its sign-in issues. */
    protected fun signInAs(userId: String) = signIn(standInSignIn(userId))

    /** The account with its tokens that the stand-in's sign-in gives its person [userId]. */
    protected fun standInSignIn(userId: String): NuAuthAccount {
        val person = BackendData.person(userId)!!
        val answer = ask("/nuauthapi/v2/signin", null,
            """{"data":{"attributes":{"email":"${person.email()}","password":"${person.password()}"}}}""")
        return Gson().fromJson(answer["data"].asJsonObject["attributes"], NuAuthAccount::class.java).copy(userId = userId)
    }

    /** The stand-in's answer to [path] (a POST of [body] when given), asked with [token], by default the signed-in account's. */
    protected fun ask(path: String, token: String? = UserSession(RuntimeEnvironment.getApplication()).accessToken, body: String? = null): JsonObject {
        val connection = URL("http://127.0.0.1:${server.address.port}$path").openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** Signs the stand-in's user 1 in on the sign-in screen, as the program does, and waits for the profile. */
    protected fun signInOnScreen() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        idleUntil { auth.findViewById<View>(R.id.email) != null }
        auth.findViewById<EditText>(R.id.email)!!.setText("aina@example.com")
        auth.findViewById<EditText>(R.id.password_sign_in)!!.setText("secret123")
        auth.findViewById<CheckBox>(R.id.optin)!!.isChecked = true
        auth.findViewById<View>(R.id.submit)!!.performClick()
        assertTrue(idleUntil { UserAccount.userData.isUserLogin() && UserAccount.userData.phone.isNotBlank() && auth.isFinishing })
    }

    /** Registers [email] on the sign-up tab, as a new user does, and waits until the program has signed them in. */
    protected fun signUpOnScreen(email: String, password: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java)
            .putExtra("from", "back_to_previous_activity").putExtra("is_signin", false)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        idleUntil { auth.findViewById<View>(R.id.registerEditTextEmail) != null }
        auth.findViewById<EditText>(R.id.registerEditTextEmail)!!.setText(email)
        auth.findViewById<EditText>(R.id.registerPassword)!!.setText(password)
        auth.findViewById<EditText>(R.id.registerEditTextConfirmPassword)!!.setText(password)
        auth.findViewById<View>(R.id.registerSubmit)!!.performClick()
        assertTrue(idleUntil { UserAccount.userData.isUserLogin() && auth.isFinishing })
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

    /**
     * The databases are static singletons, kept with the first application's files: each test's
     * application builds its own, and leaves none to a later test.
     */
    @Before
    @After
    fun forgetDatabase() {
        MudahDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ChatDatabases::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The chat client is static and outlives the test's application: its socket is closed, or it
     * keeps reconnecting (and resending) into later tests of this JVM.
     */
    @After
    fun disconnectChat() {
        ChatSdkCore.getChatClient()?.disconnect()
    }

    /**
     * Runs the work the program scheduled for the job service [service] as the system does, on a
     * worker thread; false when none is scheduled.
     */
    protected fun runScheduledWork(service: Class<out JobIntentService>): Boolean {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        val job = scheduler.allPendingJobs.firstOrNull { it.service.className == service.name } ?: return false
        scheduler.cancel(job.id)
        val instance = Robolectric.buildService(service).create().get()
        val work = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        work.isAccessible = true
        var failure: Throwable? = null
        thread { try { work.invoke(instance, Intent()) } catch (e: InvocationTargetException) { failure = e.cause } }.join()
        failure?.let { throw it }
        return true
    }

    companion object {
        lateinit var server: HttpServer

        /** The data set's ads as the stand-in starts with them. */
        private val seedAds = BackendData.ADS.toList()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.backend.url", "http://127.0.0.1:${server.address.port}")
            // The chat's network probe connects to the stand-in, not to an outside address.
            System.setProperty("app.network.probe", "127.0.0.1:${server.address.port}")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server.stop(0)
            System.clearProperty("app.backend.url")
            System.clearProperty("app.network.probe")
        }
    }
}
