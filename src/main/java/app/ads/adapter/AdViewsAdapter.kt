package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object AdViewsAdapter : b_2<MyAdsPageQuery.AdStats> {
    private val RESPONSE_NAMES = listOf("total_adviews")

    override fun a(reader: f_2, customScalarAdapters: i_2): MyAdsPageQuery.AdStats {
        // This holds what LabelAdapter yields for total_adviews, or null when the key is absent.
        // The wrapper must stay identical in a and b.
        var _totalAdviews: MyAdsPageQuery.TotalAdviews? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                0 -> _totalAdviews = d_2.b(d_2.d(LabelAdapter)).a(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return MyAdsPageQuery.AdStats(
            totalAdviews = _totalAdviews
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: MyAdsPageQuery.AdStats
    ) {
        writer.P1("total_adviews")
        d_2.b(d_2.d(LabelAdapter)).b(
            writer,
            customScalarAdapters,
            value.totalAdviews
        )
    }


}
