package session

/** The name SessionCleaner gives the application's [app.modules.Navigator]. */
typealias LogoutCallbacks = app.modules.Navigator
