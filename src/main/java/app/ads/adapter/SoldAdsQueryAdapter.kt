package app.ads.adapter

import app.ads.myads.FindSoldAdsByQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SoldAdsQueryAdapter : Adapter<FindSoldAdsByQuery.Data> {
    private val RESPONSE_NAMES = listOf("findSoldAdsBy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindSoldAdsByQuery.Data {
        // Both the outer list and each element may be null, as List<FindSoldAdsBy?>? allows.
        var _findSoldAdsBy: List<FindSoldAdsByQuery.FindSoldAdsBy?>? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter wrappers nest layer by layer to mirror the declared list type. toJson repeats
                // the same nesting, so the two directions agree.
                0 -> _findSoldAdsBy = SoldAdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return FindSoldAdsByQuery.Data(
            findSoldAdsBy = _findSoldAdsBy
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FindSoldAdsByQuery.Data
    ) {
        writer.name("findSoldAdsBy")
        SoldAdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.findSoldAdsBy)
    }


}
