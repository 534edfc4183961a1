/*
 * Carries an ad's two image base URLs, image_baseurl and image_grid_baseurl, between JSON and
 * MyAdsPageQuery.Links2. AdItemAdapter2 uses it for an ad's links field. Both values are optional
 * strings, and their order in the input does not matter.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the [Links2] type converters in MyAdsPageQuery.
 */

object ImageUrlsAdapter : Adapter<MyAdsPageQuery.Links2> {
    private val RESPONSE_NAMES = listOf("image_baseurl", "image_grid_baseurl")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.Links2 {
        // Both locals start as null, so a missing key yields a null URL rather than an error.
        var imageBaseurl: String? = null
        var imageGridBaseurl: String? = null

        while (true) {
            // Keys that are not in RESPONSE_NAMES are skipped by the reader. The loop ends when
            // selectName returns -1 after the last name.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> imageBaseurl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> imageGridBaseurl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MyAdsPageQuery.Links2(
            imageBaseurl = imageBaseurl,
            imageGridBaseurl = imageGridBaseurl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.Links2
    ) {
        // Both keys are always written, with null when a URL is absent, inside an object that the
        // caller has opened.
        writer.name("image_baseurl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageBaseurl)
        writer.name("image_grid_baseurl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageGridBaseurl)
    }

}
