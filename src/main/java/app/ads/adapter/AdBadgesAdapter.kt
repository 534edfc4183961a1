package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdBadgesAdapter : Adapter<MyAdsPageQuery.AdBadges2> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyAdsPageQuery.AdBadges2 {
        // The type allows a null list and null elements. The adapter wrapper nesting below mirrors
        // that shape and is repeated unchanged in toJson.
        var _data: List<MyAdsPageQuery.Badge?>? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _data = BadgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MyAdsPageQuery.AdBadges2(
            data = _data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.AdBadges2
    ) {
        writer.name("data")
        BadgeAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.data
        )
    }


}
