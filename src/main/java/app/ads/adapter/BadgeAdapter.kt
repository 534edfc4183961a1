/*
 * Maps a badge object with a text, an icon and text and background colours between JSON and
 * MyAdsPageQuery.Badge. All four fields are optional strings and may be read in any order. toJson
 * always writes all four keys, writing null for any missing value.
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for the [Badge] type converters in MyAdsPageQuery.
 */

object BadgeAdapter : Adapter<MyAdsPageQuery.Badge> {

    /**
     * Each name's index selects the when branch, and so the property, that receives the value.
     * Reordering this list without reordering the branches would put values into the wrong
     * properties.
     */
    private val RESPONSE_NAMES = listOf("text", "text_colour", "icon", "background_colour")


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MyAdsPageQuery.Badge {
        // The locals start as null, so an empty object {} or a badge missing some keys still
        // builds a Badge with nulls in those places.
        var text: String? = null
        var textColour: String? = null
        var icon: String? = null
        var backgroundColour: String? = null
        while (true) {
            // This loop returns the Badge directly from its else branch instead of breaking out
            // first. The outcome is the same: once selectName reports no more known names, the
            // values collected so far form the result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> textColour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> backgroundColour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return MyAdsPageQuery.Badge(
                    text = text,
                    textColour = textColour,
                    icon = icon,
                    backgroundColour = backgroundColour
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.Badge
    ) {
        // Keys are written without opening an object, because the enclosing obj() wrapper or the
        // caller owns beginObject and endObject.
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("text_colour")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColour)
        writer.name("icon")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
        writer.name("background_colour")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColour)
    }

}
