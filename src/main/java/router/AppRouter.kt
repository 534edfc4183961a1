package router

import app.modules.LightChatConfigProvider
import app.modules.SessionActions
import app.tracker.Tracker

/**
 * Implemented by the Application: modules cast the application context to it to reach the app's
 * screens without depending on the app module.
 */
interface AppRouter {
    fun deepLinkHandler(): DeepLinkHandler

    fun sessionActions(): SessionActions

    fun tracker(): Tracker

    fun lightChatConfigProvider(): LightChatConfigProvider
}
