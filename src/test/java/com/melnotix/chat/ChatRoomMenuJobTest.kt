package com.melnotix.chat

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.chat2.ChatViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Report or block the seller from the chat room's top-bar menu, signed in as the stand-in's user 6001. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomMenuJobTest : ChatSignedInTest() {

    @Test
    fun reportsThenBlocksTheSellerFromTheMenu() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatAppActivity::class.java)
            .putExtra("room_id", "ch-5001-6001")
        val controller = Robolectric.buildActivity(ChatAppActivity::class.java, intent).setup()
        val activity = controller.get()
        val room = activity.window.decorView
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]
        assertTrue(idleUntil { viewModel.channelInfo.users.size == 2 })

        // Menu -> report -> a reason -> submit: the stand-in accepts it only with a member and a reason.
        click(room) { it.description == "Menu" }
        tap(dialogView()) { it.text == "Report user" }
        click(dialogView()) { it.text == "Spam" }
        click(dialogView()) { it.text == "Submit" }
        assertTrue(idleUntil { "Thank you, your report has been sent." in texts(room) })

        // Menu -> block (or unblock, if an earlier test left the seller blocked) -> confirm.
        click(room) { it.description == "Menu" }
        val wasBlocked = "Unblock user" in texts(dialogView())
        tap(dialogView()) { it.text == "Block user" || it.text == "Unblock user" }
        click(dialogView()) { it.text == "Block" || it.text == "Unblock" }
        assertTrue(idleUntil { (viewModel.banUser.blocks?.contains("1") == true) != wasBlocked })
        // The room and its dialogs are closed: left open, they kept a later test's room from composing.
        ShadowDialog.getLatestDialog()?.dismiss()
        controller.pause().stop().destroy()
        idleUntil { true }
    }

    private val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    private val SemanticsNode.description get() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    /** The dialog shown last, after a frame. */
    private fun dialogView(): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun click(view: View, which: (SemanticsNode) -> Boolean) {
        var node = nodes(view).first(which)
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { true }
    }

    /** A finger's tap on the node's centre: the sheet's rows answer a touch on their text, not their outer padding. */
    private fun tap(view: View, which: (SemanticsNode) -> Boolean) {
        val centre = nodes(view).first(which).boundsInRoot.center
        val root = findCompose(view)!!.view
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, centre.x, centre.y, 0))
        }
        idleUntil { true }
    }

    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.text }
}
