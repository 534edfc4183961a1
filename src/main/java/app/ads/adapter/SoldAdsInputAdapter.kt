package app.ads.adapter

import app.ads.myads.FindSoldAdsByQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object SoldAdsInputAdapter : b_2<FindSoldAdsByQuery> {


    // Query variables are only ever written, never read back.
    override fun a(reader: f_2, customScalarAdapters: i_2): FindSoldAdsByQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: FindSoldAdsByQuery
    ) {
        // offset and limit share one d_2 member, which differs from the one used for user_id. Keys
        // are written in this order.
        writer.P1("user_id")
        d_2.a.b(writer, customScalarAdapters, value.userId)

        writer.P1("offset")
        d_2.b.b(writer, customScalarAdapters, value.offset)

        writer.P1("limit")
        d_2.b.b(writer, customScalarAdapters, value.limit)
    }


}
