package app.chat.utils

/**
 * What NetworkStatusHelper reports: some network reaches the internet, or none does.
 */
enum class NetworkStatus {
    Available,
    Unavailable
}
