/*
 * Converts the object found under getAllUnreadMessageCount to
 * DashboardPageQuery.GetAllUnreadMessageCount and back, handling its single field, unread_count.
 * Only the field is read and written here. QueryDataAdapter supplies the enclosing object and the
 * null case through obj() and nullable().
 */
package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UnreadCountAdapter : Adapter<DashboardPageQuery.GetAllUnreadMessageCount> {
    private val RESPONSE_NAMES = listOf("unread_count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardPageQuery.GetAllUnreadMessageCount {
        // An object like {"unread_count": 3} gives unreadCount 3, while {} and {"unread_count":
        // null} both give null, so a caller cannot tell an absent count from a null one.
        var _unreadCount: Int? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _unreadCount = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return DashboardPageQuery.GetAllUnreadMessageCount(
            unreadCount = _unreadCount
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardPageQuery.GetAllUnreadMessageCount
    ) {
        // The value is written even when it is null, so toJson always emits the unread_count key.
        writer.name("unread_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.unreadCount)
    }


}
