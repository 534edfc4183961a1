package chat.sdk

/**
 * Chat API version given to ChatSdkBuilder; value is the path segment.
 */
enum class GtmParamKey(val value: String) {
    V1("v1")
}
