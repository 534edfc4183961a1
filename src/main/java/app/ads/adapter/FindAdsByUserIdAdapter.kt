/*
 * Converts the findAdsByUserID result, a wrapper whose data key holds the user's ads, to and from
 * MyAdsPageQuery.FindAdsByUserID. The list is handled by stacking generic adapters around
 * AdItemAdapter2.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FindAdsByUserIdAdapter : Adapter<MyAdsPageQuery.FindAdsByUserID> {

    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.FindAdsByUserID {
        var data: List<MyAdsPageQuery.AdsItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain from the inside out. obj() handles each element's braces, the
                // inner nullable() allows null entries, list() handles the array, and the outer
                // nullable() allows data itself to be null. So {"data": [null, {...}]} gives a
                // two-element list whose first item is null.
                0 -> data = AdItemAdapter2.obj().nullable()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return MyAdsPageQuery.FindAdsByUserID(data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.FindAdsByUserID
    ) {
        // Writing uses the same adapter chain as reading, so null entries and a null list are
        // written back as JSON nulls.
        writer.name("data")
        AdItemAdapter2.obj().nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
