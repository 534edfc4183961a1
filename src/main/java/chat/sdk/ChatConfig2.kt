/*
 * Holds the SDK's process-wide settings as mutable fields on a single object, each read through a
 * getter and most replaced through a setter. ChatSdkBuilder.build copies its collected values in
 * here and then hands the object to PrefsStore. ChatSdkCore.initialize later reads the base URL
 * from here to create the API service, so the values must be set before that call.
 */
package chat.sdk

object ChatConfig2 {
    private var baseUrl: String = "https://chat-api-dev.example/"
    private var socketBaseUrl: String = "https://chat-socket-dev.example"
    /**
     * No setter exists for authPath here, so it keeps this initial value.
     */
    private var authPath: String = "Auth"
    private var apiVersion: String = "v1"
    private var userAgent: String = ""
    private var tag: String = "ChatSDK"
    /**
     * Each setConfig call replaces the whole map; entries from an earlier map are not merged in.
     */
    private var config: Map<String, String> = emptyMap()
    private var loggingEnabled = false
    private var secureFlag = false


    fun getTag(): String = tag

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun getConfig(): Map<String, String> = config

    fun setConfig(config: Map<String, String>) {
        this.config = config
    }

    fun setLoggingEnabled(loggingEnabled: Boolean) {
        this.loggingEnabled = loggingEnabled
    }

    fun isSecureFlag(): Boolean {
        return secureFlag
    }

    fun setSecureFlag(secureFlag: Boolean) {
        this.secureFlag = secureFlag
    }

    fun getBaseUrl(): String = baseUrl

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun getSocketBaseUrl(): String = socketBaseUrl

    fun setSocketBaseUrl(socketBaseUrl: String) {
        this.socketBaseUrl = socketBaseUrl
    }

    fun getAuthPath(): String = authPath

    fun getApiVersion(): String = apiVersion

    fun setApiVersion(apiVersion: String) {
        this.apiVersion = apiVersion
    }

    fun getUserAgent(): String = userAgent

    fun setUserAgent(userAgent: String) {
        this.userAgent = userAgent
    }


}
