package com.melnotix.chat

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.ChatServiceFactory
import backend.LocalBackendTest
import lookup.SessionTracker
import net.dorraro.LoadState
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.UserAccount
import com.melnotix.model.auth.NuAuthAccount
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Chat with a seller, signed in as the stand-in's user 6001 (a buyer with one chat on ad 5001). */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest : LocalBackendTest() {

    @Before
    fun signIn() {
        // As NuAuthRepository keeps the account after a successful sign-in.
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesUtils.saveEncodedObject(
            app, "nuAuth", NuAuthAccount(
                "6001", "siti@example.com", "Siti", "", jwt("access"), jwt("refresh"), "b6001", jwt("iris"),
                jwt("chat"), jwt("chat-refresh")
            )
        )
        UserAccount.userData.userId = "6001"
        UserAccount.userData.isLogin = true
        SharedPreferencesUtils.isChatOnboardingScreen = true
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The chat SDK starts with the first screen; a signed-in user then logs in to chat.
        SessionTracker.getOrCreate().start(app)
        var chatLogin: LoadState? = null
        ChatServiceFactory.createChatService()!!.login("6001", jwt("chat"), jwt("chat-refresh")) { chatLogin = it }
        idleUntil { chatLogin != null }
    }

    @Test
    fun inboxListsTheChats() {
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java).setup().get()
        assertTrue(idleUntil { "Lee Motors" in screenTexts(activity.window.decorView) })
    }

    private fun jwt(kind: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val claims = """{"uid":"6001","kind":"$kind","exp":${System.currentTimeMillis() / 1000 + 86400}}"""
        return Base64.encodeToString("""{"alg":"none"}""".toByteArray(), flags) + "." +
            Base64.encodeToString(claims.toByteArray(), flags) + ".sig"
    }

    /** The texts the Compose screen shows, after a frame. */
    private fun screenTexts(view: View): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val root = findCompose(view) ?: return emptyList()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun findCompose(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }
}
