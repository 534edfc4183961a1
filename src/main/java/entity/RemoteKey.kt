package entity

/**
 * Paging keys of one chat room, stored in the MessageRemoteKey table (one row per channelId). The
 * keys are message createdAt values.
 */
data class RemoteKey(
    val channelId: String,
    val nextPageKey: Long?,
    val prevPageKey: Long?
)
