/*
 * Converts the sold-ads counter object, which holds a single optional count, between JSON and
 * MyAdsPageQuery.GetSoldAdsCount. AdCountsAdapter uses it for the getSoldAdsCount field.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the [GetSoldAdsCount] type converters in MyAdsPageQuery.
 */

object SoldAdsCountAdapter : Adapter<MyAdsPageQuery.GetSoldAdsCount> {

    private val RESPONSE_NAMES = listOf("count")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.GetSoldAdsCount {
        // count remains null when the response omits the key or sends null, which callers must
        // keep apart from a real 0.
        var count: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyAdsPageQuery.GetSoldAdsCount(count = count)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.GetSoldAdsCount
    ) {
        // The count key is always emitted, even when the value is null, inside the object that the
        // obj() wrapper opens.
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }

}
