package errors

/**
 * Error kinds the app tells apart by message: [msg] is carried as the message of a
 * RemoteException and compared, ignoring case, with the error titles and codes the server sends.
 */
enum class ErrorType(val msg: String) {
    INVALID_TOKEN("INVALID_TOKEN"),
    NO_INTERNET("NO_INTERNET"),
    PRO_NIAGA("ONLY_ALLOW_PRONIAGA"),
    UNKNOWN("UNKNOWN")
}
