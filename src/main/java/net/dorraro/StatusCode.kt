/*
 * Lists status values with their numeric codes: most HTTP status codes, plus EMPTY_CODE (0),
 * LOADING (1) and a custom NETWORK_FAILURE (512). fromCode turns a raw number back into a constant
 * and maps any number it does not list to EMPTY_CODE.
 */
package net.dorraro

/**
 * code is a var on enum constants, which are single shared instances, so assigning it changes the
 * value that every user of that constant sees for the rest of the process.
 */
enum class StatusCode(var code: Int) {

    /**
     * EMPTY_CODE is also what fromCode returns for any unlisted number, so a result of EMPTY_CODE
     * cannot tell a real 0 apart from an unknown code.
     */
    EMPTY_CODE(code = 0),
    /**
     * fromCode has no case for 1, so fromCode(1) gives EMPTY_CODE, not LOADING.
     */
    LOADING(code = 1),  // 加载中

    // 1xx 信息性状态码
    CONTINUE(code = 100),
    SWITCHING_PROTOCOLS(code = 101),

    // 2xx 成功状态码
    OK(code = 200),
    CREATED(code = 201),
    ACCEPTED(code = 202),
    NON_AUTHORITATIVE_INFORMATION(code = 203),
    NO_CONTENT(code = 204),
    RESET_CONTENT(code = 205),
    PARTIAL_CONTENT(code = 206),
    ALREADY_REPORTED(code = 208),

    // 3xx 重定向状态码
    MULTIPLE_CHOICES(code = 300),
    MOVED_PERMANENTLY(code = 301),
    FOUND(code = 302),
    SEE_OTHER(code = 303),
    NOT_MODIFIED(code = 304),
    TEMPORARY_REDIRECT(code = 307),
    PERMANENT_REDIRECT(code = 308),

    // 4xx 客户端错误状态码
    BAD_REQUEST(code = 400),
    UNAUTHORIZED(code = 401),
    FORBIDDEN(code = 403),
    NOT_FOUND(code = 404),
    METHOD_NOT_ALLOWED(code = 405),
    NOT_ACCEPTABLE(code = 406),
    PROXY_AUTHENTICATION_REQUIRED(code = 407),
    REQUEST_TIMEOUT(code = 408),
    CONFLICT(code = 409),
    GONE(code = 410),
    LENGTH_REQUIRED(code = 411),
    PRECONDITION_FAILED(code = 412),
    PAYLOAD_TOO_LARGE(code = 413),
    URI_TOO_LONG(code = 414),
    UNSUPPORTED_MEDIA_TYPE(code = 415),
    RANGE_NOT_SATISFIABLE(code = 416),
    EXPECTATION_FAILED(code = 417),
    UNPROCESSED_ENTITY(code = 422),
    TOO_EARLY(code = 425),
    UPGRADE_REQUIRED(code = 426),
    PRECONDITION_REQUIRED(code = 428),
    TOO_MANY_REQUESTS(code = 429),
    REQUEST_HEADER_FIELDS_TOO_LARGE(code = 431),
    UNAVAILABLE_FOR_LEGAL_REASONS(code = 451),

    // 5xx 服务器错误状态码
    INTERNAL_SERVER_ERROR(code = 500),
    NOT_IMPLEMENTED(code = 501),
    BAD_GATEWAY(code = 502),
    SERVICE_UNAVAILABLE(code = 503),
    HTTP_VERSION_NOT_SUPPORTED(code = 505),

    // Network error states
    NETWORK_AUTHENTICATION_REQUIRED(code = 511),  // 网络需要身份验证

    // 你可以根据需要添加更多的网络错误码
    NETWORK_FAILURE(code = 512); // 网络失败的状态码（自定义）

    companion object {
        /**
         * Looks values up by literal numbers rather than by reading each constant's code. For
         * example, fromCode(404) gives NOT_FOUND, while fromCode(207) or fromCode(504) falls to
         * EMPTY_CODE because no constant holds those values.
         */
        fun fromCode(code: Int): StatusCode {
            return when (code) {
                200 -> OK
                100 -> CONTINUE
                101 -> SWITCHING_PROTOCOLS
                201 -> CREATED
                202 -> ACCEPTED
                203 -> NON_AUTHORITATIVE_INFORMATION
                204 -> NO_CONTENT
                205 -> RESET_CONTENT
                206 -> PARTIAL_CONTENT
                208 -> ALREADY_REPORTED
                300 -> MULTIPLE_CHOICES
                301 -> MOVED_PERMANENTLY
                302 -> FOUND
                303 -> SEE_OTHER
                304 -> NOT_MODIFIED
                307 -> TEMPORARY_REDIRECT
                308 -> PERMANENT_REDIRECT
                400 -> BAD_REQUEST
                401 -> UNAUTHORIZED
                403 -> FORBIDDEN
                404 -> NOT_FOUND
                405 -> METHOD_NOT_ALLOWED
                406 -> NOT_ACCEPTABLE
                407 -> PROXY_AUTHENTICATION_REQUIRED
                408 -> REQUEST_TIMEOUT
                409 -> CONFLICT
                410 -> GONE
                411 -> LENGTH_REQUIRED
                412 -> PRECONDITION_FAILED
                413 -> PAYLOAD_TOO_LARGE
                414 -> URI_TOO_LONG
                415 -> UNSUPPORTED_MEDIA_TYPE
                416 -> RANGE_NOT_SATISFIABLE
                417 -> EXPECTATION_FAILED
                422 -> UNPROCESSED_ENTITY
                425 -> TOO_EARLY
                426 -> UPGRADE_REQUIRED
                428 -> PRECONDITION_REQUIRED
                429 -> TOO_MANY_REQUESTS
                431 -> REQUEST_HEADER_FIELDS_TOO_LARGE
                451 -> UNAVAILABLE_FOR_LEGAL_REASONS
                500 -> INTERNAL_SERVER_ERROR
                501 -> NOT_IMPLEMENTED
                502 -> BAD_GATEWAY
                503 -> SERVICE_UNAVAILABLE
                505 -> HTTP_VERSION_NOT_SUPPORTED
                511 -> NETWORK_AUTHENTICATION_REQUIRED
                512 -> NETWORK_FAILURE  // 处理自定义网络错误
                else -> EMPTY_CODE
            }
        }
    }

}
