/*
 * Serializes MyAdsPageQuery's variables into the JSON sent with the request: user_id is always
 * written, and offset and limit are written depending on their Optional state. It works only in
 * the writing direction.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the query variables; offset and limit are only written when present.
 */
object AdsQueryVariablesAdapter :
    Adapter<MyAdsPageQuery> {

    /**
     * Variables are never parsed back from a response, so reading fails at once with
     * IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery { throw IllegalStateException("Input type used in output position") }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery
    ) {
        writer.name("user_id")
        // user_id goes through the non-null StringAdapter, so every request carries it.
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        if (value.offset is Optional.Present) {
            writer.name("offset")
            // present() unwraps Optional.Present before the nullable int adapter runs. So
            // Present(20) writes "offset": 20, Present(null) writes "offset": null, and Absent
            // skips this block entirely.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
        }
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
    }
}
