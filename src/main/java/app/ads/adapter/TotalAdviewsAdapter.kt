/*
 * Converts an object holding one optional label string to and from MyAdsPageQuery.TotalAdviews.
 * Reading collects keys until none are left, and writing emits the single label key back.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the [TotalAdviews] type converters in MyAdsPageQuery.
 */

object TotalAdviewsAdapter : Adapter<MyAdsPageQuery.TotalAdviews> {
    private val RESPONSE_NAMES = listOf("label")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.TotalAdviews {
        // label starts as null, so an object without the key, such as {}, produces a TotalAdviews
        // whose label is null.
        var label: String? = null
        while (true) {
            // Only index 0 exists, so any other result, including -1 when the names run out, ends
            // the loop; a repeated label key keeps the last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyAdsPageQuery.TotalAdviews(label = label)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.TotalAdviews
    ) {
        // The label key is always written, as null when the value is absent.
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }

}
