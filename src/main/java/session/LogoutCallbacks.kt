package session

/** The name SessionCleaner gives the application's [app.modules.SessionActions]. */
typealias LogoutCallbacks = app.modules.SessionActions
