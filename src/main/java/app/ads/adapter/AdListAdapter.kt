package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object AdListAdapter : b_2<MyAdsPageQuery.AdBadges2> {
    private val RESPONSE_NAMES = listOf("data")

    override fun a(reader: f_2, customScalarAdapters: i_2): MyAdsPageQuery.AdBadges2 {
        // The type allows a null list and null elements. The d_2 wrapper nesting below mirrors
        // that shape and is repeated unchanged in b.
        var _data: List<MyAdsPageQuery.Badge?>? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                0 -> _data = d_2.b(
                    d_2.a(
                        d_2.b(
                            d_2.d(BadgeAdapter)
                        )
                    )
                ).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MyAdsPageQuery.AdBadges2(
            data = _data
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: MyAdsPageQuery.AdBadges2
    ) {
        writer.P1("data")
        d_2.b(d_2.a(d_2.b(d_2.d(BadgeAdapter)))).b(
            writer,
            customScalarAdapters,
            value.data
        )
    }


}
