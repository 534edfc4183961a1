package app.ads.adapter

import app.ads.myads.FindSoldAdsByQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object SoldAdsQueryAdapter : b_2<FindSoldAdsByQuery.Data2> {
    private val RESPONSE_NAMES = listOf("findSoldAdsBy")

    override fun a(reader: f_2, customScalarAdapters: i_2): FindSoldAdsByQuery.Data2 {
        // Both the outer list and each element may be null, as List<FindSoldAdsBy?>? allows.
        var _findSoldAdsBy: List<FindSoldAdsByQuery.FindSoldAdsBy?>? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                // The d_2 wrappers nest layer by layer to mirror the declared list type. b repeats
                // the same nesting, so the two directions agree.
                0 -> _findSoldAdsBy = d_2.b(
                    d_2.a(
                        d_2.b(
                            d_2.d(SoldAdAdapter)
                        )
                    )
                ).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return FindSoldAdsByQuery.Data2(
            findSoldAdsBy = _findSoldAdsBy
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: FindSoldAdsByQuery.Data2
    ) {
        writer.P1("findSoldAdsBy")
        d_2.b(
            d_2.a(
                d_2.b(
                    d_2.d(
                        SoldAdAdapter
                    )
                )
            )
        ).b(writer, customScalarAdapters, value.findSoldAdsBy)
    }


}
