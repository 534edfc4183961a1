/*
 * Converts the live-ad counter object, which holds a single optional count, between JSON and
 * MyAdsPageQuery.GetCountLiveAds. AdCountsAdapter uses it for the getCountLiveAds field.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the [GetCountLiveAds] type converters in MyAdsPageQuery.
 */

object LiveAdsCountAdapter2 : Adapter<MyAdsPageQuery.GetCountLiveAds> {
    private val RESPONSE_NAMES = listOf("count")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.GetCountLiveAds {
        // count stays null if the key is missing or its JSON value is null, so a null here means
        // unknown and is not the same as 0.
        var count: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyAdsPageQuery.GetCountLiveAds(count = count)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.GetCountLiveAds
    ) {
        // The count key is always written, as null when unknown, for example {"count": null}.
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
}
