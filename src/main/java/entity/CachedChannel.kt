package entity

/**
 * Paging keys of the channel list, stored in the ChannelRemoteKey table (one row per user).
 */
data class CachedChannel(
    val userId: String,
    val prevKey: Int?,
    val nextKey: Int?
)
