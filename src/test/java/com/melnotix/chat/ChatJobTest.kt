/*
 * Exercises buyer-and-seller chat flows through ChatAppActivity and its ChatViewModel. Each test
 * opens a room by room_id, by list_id or through the ad page's Chat button. It waits on the looper
 * for view-model state or Compose texts, then acts through semantics actions or view-model calls.
 * The base class signs in as buyer 6001 before each test, while tests that call signInOnScreen or
 * signUpOnScreen act as another user.
 */
package com.melnotix.chat

import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.chat.utils.PrefsStore
import app.chat2.ChatViewModel
import chat.sdk.ChatConfig2
import com.calravia.chat.models.CCAuth
import com.calravia.chat.models.CCBanUser
import com.melnotix.model.UserAccount
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.AdViewActivity
import androidx.compose.ui.semantics.getOrNull
import net.dorraro.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Chat with a seller, signed in as the stand-in's user 6001 (a buyer with one chat on ad 5001). */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest : ChatSignedInTest() {

    @Test
    fun signedInOnTheSignInScreenTheSellerSeesTheBuyersChat() {
        // The sign-in screen's user 1 (Aina, the seller of ad 5001), on the app's first launch.
        signInOnScreen()
        // Started with no extras, the test passes once the buyer's name is among the screen's
        // Compose texts.
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java).setup().get()
        assertTrue(idleUntil { "Siti Hassan" in screenTexts(activity.window.decorView) })
    }

    @Test
    fun blocksTheSellerAfterTheChatTokenHasExpired() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ChatAppActivity::class.java).putExtra("room_id", "ch-5001-6001")
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java, intent).setup().get()
        // With the activity as owner, the provider returns the ChatViewModel already stored in
        // that activity, so the screen's own state can be read and driven.
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]
        // Waiting for both members means the room has loaded before the token is swapped
        // underneath it.
        assertTrue(idleUntil { viewModel.channelInfo.users.size == 2 })
        // The room stays open while the chat token expires; its refresh token still holds.
        val auth = PrefsStore.getObject(app, ChatConfig2.getAuthPath(), CCAuth::class.java, "")
        // exp is in seconds and set 3600 seconds before now, so the token expired an hour ago.
        val claims = """{"uid":"6001","kind":"chat","exp":${System.currentTimeMillis() / 1000 - 3600}}"""
        val expired = listOf("""{"alg":"HS256","typ":"JWT"}""", claims)
            .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) } + ".sig"
        // User id and refresh token are kept, and only the access token is replaced, so the
        // success below rests on the refresh token.
        PrefsStore.putObject(app, ChatConfig2.getAuthPath(), CCAuth(auth.userId, expired, auth.refreshToken)) {}

        var blocked: LoadState? = null
        // Asks to block user 1, the seller, with an empty second list; the callback receives the
        // resulting LoadState.
        viewModel.updateBlockedUsers(arrayListOf("1"), arrayListOf()) { blocked = it }
        assertTrue(idleUntil { blocked != null })
        // The LoadState's text is the assertion message, so a failure shows its cause.
        assertTrue(blocked.toString(), blocked is LoadState.Success<*>)
    }

    @Test
    fun roomShowsTheSellersReplyAndSendsOne() {
        // As a chat notification or a room_id deep link opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatAppActivity::class.java)
            .putExtra("room_id", "ch-5001-6001")
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java, intent).setup().get()
        val view = activity.window.decorView
        assertTrue(idleUntil { "Yes, you can view it this weekend." in screenTexts(view) })

        // The input is found as the first node offering SetText and is filled through that action,
        // as typing would fill it.
        nodes(view).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("Can I see it on Saturday?"))
        var send = nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("send") == true }
        // The node described as send may not be clickable itself, so its parents are climbed to
        // the one with OnClick. If no ancestor has it, parent!! throws.
        while (SemanticsActions.OnClick !in send.config) send = send.parent!!
        send.config[SemanticsActions.OnClick].action!!.invoke()
        // The message is kept in the chat's store and shown at once, before the socket confirms it.
        assertTrue(idleUntil { "Can I see it on Saturday?" in screenTexts(view) })
    }

    @Test
    fun chatButtonOnTheAdPageOpensANewChatWithItsSeller() {
        // On a phone in Malaysia, Aina signs in on the sign-in screen, opens Lee Motors' ad 5002 as the
        // listing opens it and taps its Chat button.
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's telephony shadow reports this country code to the app.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("my")
        signInOnScreen()
        val ad = Intent(app, AdViewActivity::class.java)
            .putExtra("search_param", HashMap<String, Any?>(mapOf("from" to 0, "limit" to 10)))
            .putExtra("grand_total", 1).putExtra("list_item_position", 0).putExtra("feature_ad_flag", false)
            .putStringArrayListExtra("all_list_id", arrayListOf("5002"))
        val adView = Robolectric.buildActivity(AdViewActivity::class.java, ad).setup().get()
        val bar = adView.findViewById<ViewGroup>(R.id.adViewBottomBarView)
        // The bottom bar is filled only after the ad loads, and until then it has no children.
        assertTrue(idleUntil { bar.childCount > 0 })
        // Picks the first bar child holding a view whose text contains Chat; findViewsWithText
        // matches contained text regardless of case.
        bar.children.first { ArrayList<View>().also { found -> it.findViewsWithText(found, "Chat", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()
        // The tap is only recorded, so the started intent is taken here and launched by hand.
        val started = shadowOf(adView).nextStartedActivity
        assertEquals(ChatAppActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java, started).setup().get()
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]
        // Ad 5002 opened by signed-in user 1 gives the channel ch-5002-1.
        assertTrue(idleUntil { viewModel.currentChannelId.value == "ch-5002-1" })
        assertTrue(idleUntil { "Lee Motors" in screenTexts(activity.window.decorView) })
    }

    @Test
    fun newlyRegisteredUserChatsWithASeller() {
        // Registered on the sign-up tab, then the chat of Aina's ad 5001 opened as its Chat button opens it.
        val app = RuntimeEnvironment.getApplication()
        signUpOnScreen("first.chat@example.com", "hello123")

        // Only list_id is given, so the expected channel id is built from the new account's user
        // id, read from UserAccount.
        val intent = Intent(app, ChatAppActivity::class.java).putExtra("list_id", "5001")
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]
        assertTrue(idleUntil { viewModel.currentChannelId.value == "ch-5001-${UserAccount.userData.userId}" })
        assertTrue(idleUntil { "Aina Rahman" in screenTexts(activity.window.decorView) })
    }

    @Test
    fun reportsAndBlocksTheSeller() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatAppActivity::class.java)
            .putExtra("room_id", "ch-5001-6001")
        val activity = Robolectric.buildActivity(ChatAppActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[ChatViewModel::class.java]
        assertTrue(idleUntil { viewModel.channelInfo.users.size == 2 })

        var reported: Boolean? = null
        viewModel.reportUser("5001", "1", "Asked to pay outside the app") { reported = it }
        assertTrue(idleUntil { reported != null })
        // Checked against true, so neither a false nor a missing answer passes.
        assertEquals(true, reported)

        var blocked: LoadState? = null
        viewModel.updateBlockedUsers(arrayListOf("1"), arrayListOf()) { blocked = it }
        assertTrue(idleUntil { blocked != null })
        assertTrue(blocked is LoadState.Success<*>)
        // The block is the user's own on the chat server: fetched again, it is there.
        viewModel.banUser = CCBanUser()
        viewModel.fetchBanInfo()
        assertTrue(idleUntil { "1" in viewModel.banUser.blocks })
    }
}
