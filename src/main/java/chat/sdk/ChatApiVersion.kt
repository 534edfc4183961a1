package chat.sdk

/**
 * Chat API version given to ChatSdkBuilder; value is the path segment.
 */
enum class ChatApiVersion(val value: String) {
    V1("v1")
}
