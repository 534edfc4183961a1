package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdStatsAdapter : Adapter<MyAdsPageQuery.AdStats> {
    private val RESPONSE_NAMES = listOf("total_adviews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyAdsPageQuery.AdStats {
        // This holds what TotalAdviewsAdapter yields for total_adviews, or null when the key is absent.
        // The wrapper must stay identical in a and b.
        var _totalAdviews: MyAdsPageQuery.TotalAdviews? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _totalAdviews = TotalAdviewsAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return MyAdsPageQuery.AdStats(
            totalAdviews = _totalAdviews
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.AdStats
    ) {
        writer.name("total_adviews")
        TotalAdviewsAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.totalAdviews
        )
    }


}
