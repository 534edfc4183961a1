package app.resources

/**
 * Kinds of interceptor a service can ask ApiServiceFactory for. Only JWT and Mapy map to an
 * interceptor there; the chat type adds none.
 */
enum class InterceptorType {
    JWT_INTERCEPTOR,
    MAPY_INTERCEPTOR,
    CHAT_INTERCEPTOR
}
