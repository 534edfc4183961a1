/*
 * Converts the top-level result of MyAdsPageQuery between JSON and MyAdsPageQuery.Data, which
 * holds two counters and the user's ad list. fromJson accepts the keys in any order and passes
 * each nested object to its own adapter wrapped in obj().nullable(), so a JSON null becomes a null
 * property. toJson writes the same three keys in a fixed order through those same adapters, which
 * keeps reading and writing symmetric.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AdCountsAdapter : Adapter<MyAdsPageQuery.Data> {
    /**
     * These are the query's field names, while Data's properties drop the get prefix. The index
     * order ties each name to its when branch.
     */
    private val RESPONSE_NAMES =
        listOf("getCountLiveAds", "getSoldAdsCount", "findAdsByUserID")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.Data {
        // Each field starts as null, so a key missing from the response leaves that Data property
        // null instead of failing.
        var countLiveAds: MyAdsPageQuery.GetCountLiveAds? = null
        var soldAdsCount: MyAdsPageQuery.GetSoldAdsCount? = null
        var findAdsByUserID: MyAdsPageQuery.FindAdsByUserID? = null

        while (true) {
            // selectName returns the index of the next known key, or -1 once the object has no
            // more names, which ends the loop through else; a repeated key simply overwrites the
            // earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> countLiveAds =
                    LiveAdsCountAdapter2.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                1 -> soldAdsCount =
                    SoldAdsCountAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                2 -> findAdsByUserID =
                    FindAdsByUserIdAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return MyAdsPageQuery.Data(
            countLiveAds = countLiveAds,
            soldAdsCount = soldAdsCount,
            findAdsByUserID = findAdsByUserID
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.Data
    ) {
        // No beginObject is called here, because the caller wraps this adapter and has already
        // opened the enclosing object before these names are written.
        writer.name("getCountLiveAds")
        LiveAdsCountAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.countLiveAds)

        writer.name("getSoldAdsCount")
        SoldAdsCountAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.soldAdsCount)

        writer.name("findAdsByUserID")
        FindAdsByUserIdAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.findAdsByUserID)
    }
}
