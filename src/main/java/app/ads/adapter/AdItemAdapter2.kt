/*
 * Reads and writes one entry of the user's ad list, MyAdsPageQuery.AdsItem, which has two scalar
 * fields and three nested objects. The scalars go through Apollo's nullable string and int
 * adapters. The links, ad_stats and attributes objects are passed to ImageUrlsAdapter,
 * AdStatsAdapter and AdAttributesAdapter, each wrapped in obj().nullable(). FindAdsByUserIdAdapter
 * calls this adapter once for each list element.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AdItemAdapter2 : Adapter<MyAdsPageQuery.AdsItem> {
    /**
     * These are the JSON keys as the server sends them, so ad_stats stays snake_case while the
     * Kotlin property is adStats. Each name's position must match the when branch that reads it,
     * so inserting a name means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf("type", "links", "id", "ad_stats", "attributes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.AdsItem {
        var type: String? = null
        var links: MyAdsPageQuery.Links2? = null
        var id: Int? = null
        var adStats: MyAdsPageQuery.AdStats? = null
        var attributes: MyAdsPageQuery.Attributes2? = null

        while (true) {
            // Keys may arrive in any order. For example, {"id": 7, "type": "car"} sets id in
            // branch 2 first and type in branch 0 next, leaving links, adStats and attributes
            // null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> links = ImageUrlsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> adStats =
                    AdStatsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                4 -> attributes =
                    AdAttributesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return MyAdsPageQuery.AdsItem(
            type = type,
            links = links,
            id = id,
            adStats = adStats,
            attributes = attributes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.AdsItem
    ) {
        // The output always holds all five keys, with null for absent values, in the same order as
        // RESPONSE_NAMES.
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("links")
        ImageUrlsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.links)

        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("ad_stats")
        AdStatsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.adStats)

        writer.name("attributes")
        AdAttributesAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.attributes)
    }
}
