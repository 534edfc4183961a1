package com.melnotix.chat

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.ChatServiceFactory
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import lookup.ChatSdkStarter
import net.dorraro.LoadState
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the chat job tests: signed in as the stand-in's user 6001, and logged in to chat. */
abstract class ChatSignedInTest : LocalBackendTest() {

    /** The chat login's answer: a success only where a test runs the chat socket stand-in. */
    protected var chatLogin: LoadState? = null

    @Before
    fun signInToChat() {
        val app = RuntimeEnvironment.getApplication()
        val account = standInSignIn("6001")
        signIn(account)
        SharedPreferencesUtils.isChatOnboardingScreen = true
        // Animations off, as on a test device: a chat screen outlives its test, and the loading
        // spinner of its chat list, left turning, kept a later test's main looper from going idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The chat SDK starts with the first screen; a signed-in user then logs in to chat.
        ChatSdkStarter.getOrCreate().start(app)
        ChatServiceFactory.createChatService()!!.login("6001", account.chatAccessToken!!, account.chatRefreshToken!!) { chatLogin = it }
        idleUntil { chatLogin != null }
    }
}

/** The texts the Compose screen shows, after a frame. */
internal fun screenTexts(view: View): List<String> = nodes(view)
    .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The Compose screen's semantics nodes, after a frame. */
internal fun nodes(view: View): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    val root = findCompose(view) ?: return emptyList()
    return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
}

internal fun findCompose(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
    else -> null
}
