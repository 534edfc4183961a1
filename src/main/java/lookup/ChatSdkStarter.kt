/*
 * Configures and builds the chat SDK from device identifiers and app configuration. A lazily
 * created shared instance tracks whether start has run. start writes the Android ID into
 * AppConfig2.apiSecret before building the config map, and that order is required because the map
 * reads the value back as "device-id".
 */
package lookup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.config.AppConfig2
import chat.sdk.ChatSdkBuilder
import chat.sdk.ChatApiVersion
import com.melnotix.core.utils.AppHelpers

class ChatSdkStarter {
    var isActive: Boolean = false

    @SuppressLint("HardwareIds")
    fun start(context: Context) {
        // Flags the shared instance, not this receiver. isActive therefore reads true only through
        // getOrCreate() or a reference to that same instance.
        getOrCreate().isActive = true

        val androidId: String = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        AppConfig2.apiSecret = androidId

        val config: HashMap<String, String> =
            hashMapOf(
                "device-id" to AppConfig2.apiSecret,
                "device" to Build.DEVICE,
                "platform" to "Android",
                "user_agent" to AppConfig2.deviceId,
                "country-code" to AppHelpers.getCountryIso(context).uppercase()
            )
        ChatSdkBuilder(context)
            .setChatBaseUrl(AppConfig2.lightChatApiUrl)
            .setChatSocketBaseUrl(AppConfig2.lightChatSocketUrl)
            .setLoggingEnabled(false)
            .setUserAgent(AppConfig2.deviceId)
            .setChatVersion(ChatApiVersion.V1)
            .setConfig(config)
            .build()
    }

    companion object {
        @Volatile var instance: ChatSdkStarter? = null
        /**
         * Double-checked creation: the volatile field is read without locking, and the
         * synchronized block rechecks it so concurrent first calls still create a single instance.
         */
        fun getOrCreate(): ChatSdkStarter = instance ?: synchronized(this) {
            instance ?: ChatSdkStarter().also { instance = it }
        }
    }
}
