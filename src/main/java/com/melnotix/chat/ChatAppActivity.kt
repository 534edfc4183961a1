/*
 * Hosts the chat screen. onCreate injects dependencies, builds a ChatViewModel, copies intent
 * extras into it and sets a Compose tree that passes the list and room ids to Navigation. The
 * ViewModel holds the shared state. lastPollTime records when the screen stopped listening, so
 * later fetches ask only for newer messages, and it is reset to 0 after a successful fetch.
 * onPause stamps that time and drops the socket, while onResume reconnects, resubscribes and
 * fetches messages since the stamp; a refresh trigger collected while started repeats that reload.
 */
package com.melnotix.chat

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth2.BaseAuthActivity
import app.chat2.ChatViewModel
import app.analytics.AnalyticsTracker
import app.navigator.Navigation
import app.ui.theme.AppTheme
import dialog.lanvomex.FindMoreDialog
import router.ActivityKey
import router.AppRouter
import net.dorraro.LoadState
import kotlinx.coroutines.launch
import android.os.Bundle
import dagger.android.AndroidInjection

/**
 * Chat App Activity
 */
class ChatAppActivity : BaseAuthActivity() {

    private lateinit var chatViewModel: ChatViewModel

    /**
     * Zero means no pause is recorded, so callers stamp the time only when none is pending and
     * keep the earliest one until a successful fetch clears it.
     */
    private fun hasPauseTime(): Boolean = chatViewModel.lastPollTime > 0

    /**
     * Open seller profile
     */
    fun openSellerProfile(userId: String, adId: String, interactionType: String) {
        val analytics = AnalyticsTracker()
        analytics.trackChatEvent(adId, userId, interactionType)
        // The application context must implement AppRouter, or this cast throws ClassCastException.
        val router = applicationContext as AppRouter
        // Only user_id is passed on to the profile screen; adId and interactionType reach
        // analytics alone.
        val profileIntent = router.deepLinkHandler().resolveIntent(this, ActivityKey.SELLER_PROFILE)
        profileIntent.putExtra("user_id", userId)
        startActivity(profileIntent)
    }

    /**
     * Show find more dialog
     */
    fun showDialog() {
        FindMoreDialog(this).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component fills viewModelFactory (AppComponent2's ChatAppSubcomponent).
        AndroidInjection.inject(this)
        // Injection runs first so viewModelFactory is set before the ViewModelProvider call below
        // reads it.
        super.onCreate(savedInstanceState)

        // Initialize ViewModel
        chatViewModel = ViewModelProvider(this, viewModelFactory)[ChatViewModel::class.java]

        // Handle intent parameters
        val listNo = intent.extras?.getString("list_id")
        // Null when the intent has no list_id extra; the same value is also handed to Navigation.
        chatViewModel.routerListId = listNo

        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("adviewData")) {
                chatViewModel.routerItemId = extras.getString("adviewData")
            }
        }
        val channelId = intent.extras?.getString("room_id")
        val isFromNotification = intent.extras?.getBoolean("push_notification") ?: false
        // Defaults to false when the extra is absent.
        chatViewModel.hasPendingUpload.value = isFromNotification

        // Set main content using Compose
        setContent {
            AppTheme {
                Scaffold { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        color = MaterialTheme.colors.background
                    ) {
                        Navigation(listNo, channelId)
                    }
                }
            }
        }

        // Observe refresh trigger while the activity is started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With no trigger exposed, this start cycle collects nothing; the block runs again
                // on the next STARTED.
                val trigger = chatViewModel.refreshTrigger ?: return@repeatOnLifecycle
                trigger.collect { refreshTrigger ->
                    if (refreshTrigger) {
                        chatViewModel.observeTypingStatus()
                        chatViewModel.observeNewMessages()
                        chatViewModel.fetchOnlineChannels()

                        // A pending list id wins over a pending channel id, and only when both are
                        // blank does it catch up from lastPollTime.
                        if (!chatViewModel.pendingListId.isBlank()) {
                            chatViewModel.createChannel(chatViewModel.pendingListId, true)
                        } else if (!chatViewModel.pendingChannelId.isBlank()) {
                            chatViewModel.getChannelByChannelId(chatViewModel.pendingChannelId, true)
                        } else {
                            chatViewModel.fetchMessagesAfter(chatViewModel.lastPollTime) {
                                if (it is LoadState.Success<*>) {
                                    // Clearing only on success keeps the old stamp after a
                                    // failure, so the next fetch asks again from the same point.
                                    chatViewModel.lastPollTime = 0L
                                }
                                chatViewModel.isSendingImage.value = true
                                chatViewModel.getChannelByChannelId(
                                    chatViewModel.currentChannelId.value,
                                    true
                                )
                            }
                        }
                    } else {
                        // A false trigger is handled like a pause, recording when updates stopped
                        // unless an earlier stamp is still pending.
                        if (!hasPauseTime()) {
                            chatViewModel.lastPollTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        // Observe refreshing state
        chatViewModel.isRefreshing.observe(this) { checkToken ->
            if (checkToken) {
                // The flag is set back to false so each true value leads to one auth check.
                checkAuthState()
                chatViewModel.isRefreshing.postValue(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!hasPauseTime()) {
            chatViewModel.lastPollTime = System.currentTimeMillis()
        }
        // The socket is closed only when it is open.
        if (chatViewModel.isSocketConnected()) {
            chatViewModel.disconnectChat()
        }
    }

    override fun onResume() {
        super.onResume()
        // When chat is not available, subscriptions wait until connectSocket calls back.
        if (!chatViewModel.isSocketConnected()) {
            // Subscriptions go in the callback so they start only after the socket connects.
            chatViewModel.connectSocket {
                chatViewModel.observeTypingStatus()
                chatViewModel.observeNewMessages()
                chatViewModel.fetchOnlineChannels()
            }
        } else {
            chatViewModel.observeTypingStatus()
            chatViewModel.observeNewMessages()
            chatViewModel.fetchOnlineChannels()
        }

        // This fetch does not wait for the socket. For example, a pause stamped at 1000 fetches
        // messages after 1000, resets the stamp to 0 on success, then reloads the current channel
        // either way.
        chatViewModel.fetchMessagesAfter(chatViewModel.lastPollTime) {
            if (it is LoadState.Success<*>) {
                chatViewModel.lastPollTime = 0L
            }
            chatViewModel.getChannelByChannelId(chatViewModel.currentChannelId.value, true)
        }
    }
}
