/*
 * Collects SDK settings through chained setters. build() then copies them into ChatConfig2, passes
 * that object to PrefsStore, keeps the context in the companion, and runs the inherited
 * initialize. That order matters: initialize reads the base URL from ChatConfig2, so the copy has
 * to finish first.
 */
package chat.sdk

import android.content.Context
import app.chat.utils.PrefsStore

class ChatSdkBuilder(private val context: Context) : ChatSdkCore() {

    /**
     * These are lateinit, so reading them before they are set throws. build checks only
     * chatBaseUrl, so once a base URL is given, the socket URL and version must also be set or
     * build throws.
     */
    private lateinit var chatBaseUrl: String
    private lateinit var chatSocketBaseUrl: String

    private lateinit var chatVersion: ChatApiVersion
    private var userAgent: String = ""
    private var config: Map<String, String> = emptyMap()
    private var loggingEnabled = false
    private var secureFlag = false
    private var tag: String = "ChatSDK"

    companion object {
        /**
         * Null until build runs; after that it holds the context from the latest build call.
         */
        private var appContext: Context? = null

        fun getAppContext(): Context? {
            return appContext
        }
    }

    fun setChatBaseUrl(url: String): ChatSdkBuilder {
        chatBaseUrl = url
        return this
    }

    fun setChatSocketBaseUrl(url: String): ChatSdkBuilder {
        chatSocketBaseUrl = url
        return this
    }

    fun setChatVersion(version: ChatApiVersion): ChatSdkBuilder {
        chatVersion = version
        return this
    }

    fun setLoggingEnabled(enabled: Boolean): ChatSdkBuilder {
        loggingEnabled = enabled
        return this
    }

    fun setConfig(config: Map<String, String>): ChatSdkBuilder {
        this.config = config
        return this
    }

    fun setUserAgent(userAgent: String): ChatSdkBuilder {
        this.userAgent = userAgent
        return this
    }


    fun build(): ChatSdkBuilder {
        // Settings are only pushed to the shared config once a base URL has been given
        if (::chatBaseUrl.isInitialized) {
            ChatConfig2.apply {
                setBaseUrl(chatBaseUrl)
                setSocketBaseUrl(chatSocketBaseUrl)
                setApiVersion(chatVersion.value)
                setLoggingEnabled(loggingEnabled)
                setUserAgent(userAgent)
                setSecureFlag(secureFlag)
                setTag(tag)
                setConfig(config)
            }
        }

        PrefsStore.initialize(context)
        // Runs after the copy above, so PrefsStore receives ChatConfig2 with the new values under
        // the key APP_CONFIG. The callback ignores the result.
        PrefsStore.putObject(context, "APP_CONFIG", ChatConfig2, BooleanCallback)

        appContext = context
        // Must follow the copy into ChatConfig2, because initialize builds the API service from
        // ChatConfig2.getBaseUrl(). Called earlier, it would use the previous or default URL.
        initialize(context = context)
        return this
    }

    /**
     * No-op completion callback that discards the success flag.
     */
    object BooleanCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {}
    }


}
