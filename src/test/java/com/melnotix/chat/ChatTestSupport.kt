package com.melnotix.chat

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An unsigned token of the chat stand-in's kind for [user], as its sign-in service issues them. */
internal fun jwt(kind: String, user: String = "6001"): String {
    val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    val claims = """{"uid":"$user","kind":"$kind","exp":4102444800}"""
    return Base64.encodeToString("""{"alg":"none"}""".toByteArray(), flags) + "." +
        Base64.encodeToString(claims.toByteArray(), flags) + ".sig"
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
