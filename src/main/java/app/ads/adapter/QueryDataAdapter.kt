package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object QueryDataAdapter : b_2<DashboardPageQuery.Data2> {
    /**
     * These wire keys keep the "get" prefix, but the Data2 properties drop it. This list and the
     * P1 calls in b must use the wire form.
     */
    private val RESPONSE_NAMES = listOf("getUserDetails", "getCountLiveAds", "getAllUnreadMessageCount")

    override fun a(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery.Data2 {
        var _getUserDetails: DashboardPageQuery.GetUserDetails? = null
        var _getCountLiveAds: DashboardPageQuery.GetCountLiveAds? = null
        var _getAllUnreadMessageCount: DashboardPageQuery.GetAllUnreadMessageCount? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                // The wrapping around each nested adapter is the same in a and b. Changing it on
                // one side only makes the two directions disagree.
                0 -> _getUserDetails = d_2.b(d_2.d(UserDetailsResultAdapter)).a(
                    reader,
                    customScalarAdapters
                )
                1 -> _getCountLiveAds = d_2.b(d_2.d(LiveAdsCountAdapter)).a(
                    reader,
                    customScalarAdapters
                )
                2 -> _getAllUnreadMessageCount = d_2.b(d_2.d(UnreadCountAdapter)).a(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // Any of the three results is null when its key never appears.
        return DashboardPageQuery.Data2(
            userDetails = _getUserDetails,
            countLiveAds = _getCountLiveAds,
            allUnreadMessageCount = _getAllUnreadMessageCount
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery.Data2
    ) {
        writer.P1("getUserDetails")
        d_2.b(d_2.d(UserDetailsResultAdapter)).b(writer, customScalarAdapters, value.userDetails)

        writer.P1("getCountLiveAds")
        d_2.b(d_2.d(LiveAdsCountAdapter)).b(writer, customScalarAdapters, value.countLiveAds)

        writer.P1("getAllUnreadMessageCount")
        d_2.b(d_2.d(UnreadCountAdapter)).b(
            writer,
            customScalarAdapters,
            value.allUnreadMessageCount
        )
    }


}
