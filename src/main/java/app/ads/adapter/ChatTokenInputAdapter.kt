package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object ChatTokenInputAdapter : b_2<DashboardPageQuery> {


    // Query variables are only ever written, never read back.
    override fun a(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery
    ) {
        // Only user_id and chat_token are written, and both use the same d_2 member.
        writer.P1("user_id")
        d_2.a.b(writer, customScalarAdapters, value.userId)

        writer.P1("chat_token")
        d_2.a.b(writer, customScalarAdapters, value.chatToken)
    }


}
