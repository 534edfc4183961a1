package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object UnreadCountAdapter : b_2<DashboardPageQuery.GetAllUnreadMessageCount> {
    /**
     * There is a single key. Index 0 reads unread_count, and every other value ends the loop.
     */
    private val RESPONSE_NAMES = listOf("unread_count")

    override fun a(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery.GetAllUnreadMessageCount {
        var _unreadCount: Int? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                0 -> _unreadCount = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // unreadCount stays null when the key is absent. No zero is substituted.
        return DashboardPageQuery.GetAllUnreadMessageCount(
            unreadCount = _unreadCount
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery.GetAllUnreadMessageCount
    ) {
        writer.P1("unread_count")
        d_2.k.b(writer, customScalarAdapters, value.unreadCount)
    }


}
