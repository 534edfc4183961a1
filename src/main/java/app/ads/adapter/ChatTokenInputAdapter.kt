package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ChatTokenInputAdapter : Adapter<DashboardPageQuery> {


    // Query variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardPageQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardPageQuery
    ) {
        // Only user_id and chat_token are written, and both use the same adapter.
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)

        writer.name("chat_token")
        StringAdapter.toJson(writer, customScalarAdapters, value.chatToken)
    }


}
