/*
 * Each constant's value is its own name in lower case, for example CREATE_MESSAGE carries
 * "create_message", so name() and value differ only in case.
 */
package app.chat.socket

/**
 * Socket.IO event names of the chat server.
 */
enum class SocketEvent(val value: String) {
    GET_CHANNEL("get_channel"),
    CREATE_MESSAGE("create_message"),
    READ("read"),
    IS_TYPING("is_typing"),
    GET_ONLINE_STATUS("get_online_status"),
    REFRESH_ONLINE_STATUS("refresh_online_status"),
    WATCH_ONLINE_STATUS("watch_online_status"),
    UPDATE_TOTAL_UNREAD_COUNT("update_total_unread_count"),
    SET_SOCKET_CONFIG("set_socket_config")
}
