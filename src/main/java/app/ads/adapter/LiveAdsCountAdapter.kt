/*
 * Maps the object found under getCountLiveAds to DashboardPageQuery.GetCountLiveAds and back,
 * handling only its count field. QueryDataAdapter wraps this adapter in obj() and nullable(),
 * which open and close the surrounding object and turn a JSON null object into null, so the
 * methods here deal only with the field itself.
 */
package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LiveAdsCountAdapter : Adapter<DashboardPageQuery.GetCountLiveAds> {
    private val RESPONSE_NAMES = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardPageQuery.GetCountLiveAds {
        // Stays null when count is absent or sent as JSON null; if count appears twice, the last
        // value read wins.
        var _count: Int? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _count = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return DashboardPageQuery.GetCountLiveAds(
            count = _count
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardPageQuery.GetCountLiveAds
    ) {
        // The key must match the RESPONSE_NAMES entry exactly, or fromJson cannot read back what
        // toJson writes.
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }


}
