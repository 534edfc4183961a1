package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object LiveAdsCountAdapter : b_2<DashboardPageQuery.GetCountLiveAds> {
    private val RESPONSE_NAMES = listOf("count")

    override fun a(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery.GetCountLiveAds {
        // The count stays null when "count" is missing. It is never defaulted to zero.
        var _count: Int? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                0 -> _count = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return DashboardPageQuery.GetCountLiveAds(
            count = _count
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery.GetCountLiveAds
    ) {
        // This key must match the single entry in RESPONSE_NAMES.
        writer.P1("count")
        d_2.k.b(writer, customScalarAdapters, value.count)
    }


}
