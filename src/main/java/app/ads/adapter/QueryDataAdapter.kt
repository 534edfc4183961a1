/*
 * Decodes and encodes the top-level data object of DashboardPageQuery, which holds three nullable
 * sections: user details, the live ad count and the unread message count. Each section goes to its
 * own adapter (UserDetailsResultAdapter, LiveAdsCountAdapter, UnreadCountAdapter) wrapped in obj()
 * and nullable(), so a section sent as JSON null or left out becomes null in Data. fromJson and
 * toJson use the same three wrapped adapters, so each section reads back in the same form it was
 * written.
 */
package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object QueryDataAdapter : Adapter<DashboardPageQuery.Data> {
    /**
     * These wire keys keep the "get" prefix, but the Data properties drop it. This list and the
     * name calls in toJson must use the wire form.
     */
    private val RESPONSE_NAMES = listOf("getUserDetails", "getCountLiveAds", "getAllUnreadMessageCount")

    /**
     * Branch indexes 0, 1 and 2 follow the RESPONSE_NAMES order. Reordering that list without also
     * reordering the branches would feed, for example, the live ad count object into
     * UserDetailsResultAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardPageQuery.Data {
        var _getUserDetails: DashboardPageQuery.GetUserDetails? = null
        var _getCountLiveAds: DashboardPageQuery.GetCountLiveAds? = null
        var _getAllUnreadMessageCount: DashboardPageQuery.GetAllUnreadMessageCount? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getUserDetails = UserDetailsResultAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> _getCountLiveAds = LiveAdsCountAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> _getAllUnreadMessageCount = UnreadCountAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return DashboardPageQuery.Data(
            userDetails = _getUserDetails,
            countLiveAds = _getCountLiveAds,
            allUnreadMessageCount = _getAllUnreadMessageCount
        )
    }

    /**
     * Writes all three keys on every call and emits null for any section that is null. The keys go
     * out in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardPageQuery.Data
    ) {
        writer.name("getUserDetails")
        UserDetailsResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userDetails)

        writer.name("getCountLiveAds")
        LiveAdsCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.countLiveAds)

        writer.name("getAllUnreadMessageCount")
        UnreadCountAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.allUnreadMessageCount
        )
    }


}
