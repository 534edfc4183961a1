package app.resources

/** HTTP status codes the app checks, and the message of an invalid session token. */
enum class ErrorCode(val code: Int, val message: String) {
    OK(200, "OK"),
    NO_CONTENT(204, "No Content"),
    ALREADY_REPORTED(208, "Already Reported"),
    FOUND(302, "Found"),
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    INVALID_TOKEN(401, "INVALID_TOKEN"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    TOO_MANY_REQUESTS(429, "Too Many Requests"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error")
}
