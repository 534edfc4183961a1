package app.ads.adapter

import app.ads.myads.FindSoldAdsByQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SoldAdsInputAdapter : Adapter<FindSoldAdsByQuery> {


    // Query variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindSoldAdsByQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FindSoldAdsByQuery
    ) {
        // offset and limit share one adapter, which differs from the one used for user_id. Keys
        // are written in this order.
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)

        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)

        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    }


}
