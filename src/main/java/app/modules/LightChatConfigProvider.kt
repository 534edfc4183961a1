package app.modules

import com.melnotix.model.lightchat.LightChatConfig

/** Hands the light chat configuration to modules; the application provides it through router.AppRouter. */
fun interface LightChatConfigProvider {
    fun get(): LightChatConfig
}
