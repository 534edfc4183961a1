package app.auth2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth3.SessionManager
import app.chat.AccountStatus
import app.chat.ChatMessageManager
import app.chat.ChatServiceFactory
import app.chat.ConnectionHandler
import app.config.AdConfig
import app.config2.AppConfigViewModel
import app.flags.TokenCheck
import app.image.SvgRequestBuilder
import app.notify.ui.InAppNotificationView
import app.resources.Logger
import router.ActivityKey
import router.AppRouter
import com.melnotix.my.R
import login.LogoutType
import session.SessionState
import app.ui.util.ViewUtils
import session.UserSession
import com.calravia.chat.models.CCMessageStatus
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.UserAccount
import com.devspark.appmsg.AppMsg
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lookup.ChatSdkStarter
import net.dorraro.LoadState

abstract class BaseActivity : AppCompatActivity(),
    HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var configViewModel: AppConfigViewModel

    @Inject
    lateinit var nuAuthManager: UserSession

    lateinit var authHelper: SessionManager


    private var messageBar: AppMsg? = null
    private var messageReceiver: BroadcastReceiver? = null


    private fun releaseMessageBar() {
        if (messageBar != null) {
            if (messageBar!!.isShowing()) {
                AppMsg.cancelAll()
                messageBar = null
            }
        }
    }

    private fun createNotificationView(ccMessage: String): InAppNotificationView {
        playNotificationSound()
        val messageView = InAppNotificationView(this)
        messageView.setCCMessage(ccMessage)
        messageView.setPadding(
            0, ViewUtils.getStatusBarHeight(applicationContext), 0, 0
        )
        return messageView
    }

    protected var badgeCount: MutableLiveData<Int>? = null
        private set
    var badgeView: TextView? = null

    private var socketSession: ChatMessageManager? = null

    var socketState: MutableStateFlow<LoadState>? = null
        private set
    private var socketConnection: ConnectionHandler? = null

    companion object {

        private fun releasePlayer(player: MediaPlayer) {
            player.release()
        }

    }

    private fun playNotificationSound() {
        val mNotification: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(applicationContext, mNotification)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)

            mediaPlayer.prepare()
            mediaPlayer.setOnCompletionListener { mp: MediaPlayer ->
                releasePlayer(
                    mp
                )
            }
            mediaPlayer.start()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun subscribeSocketMessage() {
        val connectionHandler = ChatServiceFactory.createConnectionHandler(applicationContext)
        if (
            connectionHandler != null && !connectionHandler.isConnecting()
        ) {
            connectionHandler.connect(applicationContext, NoOpResultCallback)
        }

        lifecycleScope.launch {
            socketState?.collect { socketResult ->

                when (socketResult) {
                    is LoadState.Success<*> -> {
                        if (socketResult.result is CCMessageStatus) {
                            val unreadCount: Int =
                                socketResult.result.unreadCount.toInt()
                            Logger.debug("unread count is -> $unreadCount")

                            if (unreadCount > 0) {
                                updateBadgeCount(unreadCount)
                            } else {
                                updateBadgeCount(0)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Shows the title in the screen's toolbar (R.id.actionbar), which becomes the support action
     * bar. A layout without that toolbar keeps its current action bar.
     */
    fun setToolbarTitle(title: String) {
        findViewById<Toolbar>(R.id.actionbar)?.let { setSupportActionBar(it) }
        supportActionBar?.title = title
    }

    private var selectionMode: ActionMode? = null

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        selectionMode = mode
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        selectionMode = null
    }

    /** Ends an open selection (action mode), if one is showing. */
    fun finishSelectionIfAny() {
        selectionMode?.finish()
    }

    /** Shows the user's picture in the avatar menu item's image, as the drawer header does. */
    fun setAvatarInActioBar(view: View?) {
        val avatar = view as? ImageView ?: return
        val picture = UserAccount.userData.profilePicture
        if (UserAccount.userData.isUserLogin() && !picture.isNullOrEmpty()) {
            SvgRequestBuilder.with(this)
                .load(picture)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(avatar)
        } else {
            avatar.setImageResource(R.drawable.ic_default_avatar)
        }
    }

    fun updateBadgeCount(count: Int) {
        AdConfig.counter = count

        badgeCount?.postValue(count)

        try {
            Logger.debug("update menu from badge menu: $count")
            if (badgeView != null) {
                if (count > 0) {
                    badgeView?.setVisibility(View.VISIBLE)
                    if (count < 100) {
                        badgeView?.setText(count.toString())
                    } else {
                        badgeView?.setText("99+")
                    }
                } else {
                    badgeView?.setVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
            Logger.error(" threadRunBadge ")
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        try {
            super.onCreate(savedInstanceState)

            this.configViewModel = ViewModelProvider(
                this@BaseActivity,
                viewModelFactory
            )[AppConfigViewModel::class.java]
            this.configViewModel.loadConfig()
            this.authHelper = SessionManager(this@BaseActivity)
            checkTokenStatus()

            //ChatSdkStarter starts the chat SDK after first Activity onCreate
            if (!ChatSdkStarter.getOrCreate().isActive) {
                ChatSdkStarter.getOrCreate().start(applicationContext)
            }
            badgeCount = MutableLiveData()
            socketSession = ChatServiceFactory.createMessageHandler(this)
            socketState = socketSession?.observeMessages()
        } catch (e: RuntimeException) {
            CrashReporter.reporter.recordThrowable(e)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        badgeCount = null
    }

    override fun onPause() {
        super.onPause()
        if (AdConfig.chatSocketEnable) {
            if (socketConnection != null && socketConnection!!.isConnecting()) {
                socketConnection?.isConnected()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (AdConfig.chatSocketEnable) {
            if (UserAccount.userData.isUserLogin()) {
                subscribeSocketMessage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        messageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                runOnUiThread {
                    releaseMessageBar()
                    val parentView =
                        window.decorView.rootView as ViewGroup
                    val color: Int = R.color.white_00ffffff
                    val viewDuration: Int = 3000
                    val style = AppMsg.Style(viewDuration, color)
                    val ccMessage = intent.extras?.getString("extraMessage") ?: ""
                    val roomId = intent.extras?.getString("extraRoomId") ?: ""

                    val view = createNotificationView(ccMessage)
                    view.setOnClickListener { view ->
                        val router = (applicationContext as AppRouter).deepLinkHandler()
                        val intent = router.resolveIntent(view.context, ActivityKey.CHAT_ROOM)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("room_id", roomId)
                        startActivity(intent)
                        messageBar?.cancel()
                    }

                    messageBar = AppMsg.makeText(
                        this@BaseActivity,
                        R.string.light_chat_notification_title,
                        style,
                        view,
                        true
                    )

                    messageBar?.let {
                        it.setAnimation(R.anim.slide_in_from_top, R.anim.slide_out_to_top)
                        it.setDuration(5000)
                        it.setParent(parentView)
                        it.show()
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(messageReceiver!!, IntentFilter("onReceivedMessageBroadcast"))
    }

    override fun onStop() {
        super.onStop()
        messageReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(it)
        }
    }

    @JvmField
    var tokenCheckEnabled = true

    fun checkTokenStatus() {
        val chatAuthManager = ChatServiceFactory.createChatService()
        if (!TokenCheck.isSkipped() && tokenCheckEnabled) {
            val ssoToken = nuAuthManager.tokenState()
            if (UserAccount.userData.isUserLogin() && ssoToken === SessionState.EXPIRED) {
                CrashReporter.reporter.logMessage("BaseActivity : force logout has triggered")
                authHelper.logout(applicationContext, LogoutType.AUTO_LOGOUT)

            } else if (UserAccount.userData.isUserLogin() && ssoToken === SessionState.CAN_REFRESH) {
                CrashReporter.reporter.logMessage("BaseActivity : new refresh token has triggered")
                val application = getApplication()
                authHelper.init(applicationContext, application)

            } else {
                val refreshToken = nuAuthManager.getUserId() ?: return
                val accountToken =
                    nuAuthManager.chatAccessToken() ?: return
                val phoneNumber =
                    nuAuthManager.chatRefreshToken ?: return

                // Log in to chat again unless its token is still active
                chatAuthManager?.checkAuthStatus(
                    refreshToken,
                    object : (
                        LoadState
                        ) -> Unit {

                        override fun invoke(rsState: LoadState) {
                            if (rsState is LoadState.ChatTokenStatus) {
                                if (!rsState.tokenStatus.name.equals(
                                        AccountStatus.ACTIVE.name,
                                        true
                                    )
                                ) {
                                    chatAuthManager.login(refreshToken,
                                        accountToken,
                                        phoneNumber,
                                        object : ((LoadState) -> Unit) {
                                            override fun invoke(
                                                state: LoadState
                                            ) {
                                            }
                                        })
                                }
                            } else {
                                chatAuthManager.login(refreshToken,
                                    accountToken,
                                    phoneNumber,
                                    object : ((LoadState) -> Unit) {
                                        override fun invoke(
                                            state: LoadState
                                        ) {
                                        }
                                    })
                            }
                        }
                    }
                )
            }
        }

    }

}
