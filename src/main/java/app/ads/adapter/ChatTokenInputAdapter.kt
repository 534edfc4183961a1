package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters as i_2
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2

internal object ChatTokenInputAdapter : b_2<DashboardPageQuery> {


    // Query variables are only ever written, never read back.
    override fun fromJson(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery
    ) {
        // Only user_id and chat_token are written, and both use the same adapter.
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)

        writer.name("chat_token")
        StringAdapter.toJson(writer, customScalarAdapters, value.chatToken)
    }


}
