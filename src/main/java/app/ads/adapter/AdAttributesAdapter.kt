/*
 * Converts MyAdsPageQuery.Attributes2 to and from Apollo JSON. fromJson matches each incoming key
 * against RESPONSE_NAMES with selectName and reads its value into a local with the nullable
 * adapter for its type. It builds the data class once the object ends. toJson writes every
 * property back under its key, nulls included. Both directions hand the nested ad_badges object to
 * AdBadgesAdapter, wrapped by obj() and nullable().
 */
package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The object is stateless: all working values live in locals of fromJson, so one instance serves
 * every read and write.
 */
internal object AdAttributesAdapter : Adapter<MyAdsPageQuery.Attributes2> {
    /**
     * There are fifteen keys, indices 0 to 14. ad_badges is last and is the only nested object, so
     * adding a key before it requires renumbering its branch.
     */
    private val RESPONSE_NAMES = listOf("ad_id", "list_id", "user_id", "email", "subject", "price", "modified_at", "subarea_name", "image", "inspection_done", "category_id", "escrow_enabled", "certified", "date", "ad_badges")

    /**
     * The reader must already be inside the object. Wrapping an adapter in obj(), as is done for
     * ad_badges, is what opens and closes the braces.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyAdsPageQuery.Attributes2 {
        var _adId: Int? = null
        var _listId: Int? = null
        var _userId: Int? = null
        var _email: String? = null
        var _subject: String? = null
        var _price: String? = null
        var _modifiedAt: String? = null
        var _subareaName: String? = null
        var _image: String? = null
        // inspection_done and certified are Boolean?, but escrow_enabled is String?. category_id
        // is String? although ad_id, list_id and user_id are Int?. Each read and write uses the
        // adapter that fits the declared type.
        var _inspectionDone: Boolean? = null
        var _categoryId: String? = null
        var _escrowEnabled: String? = null
        var _certified: Boolean? = null
        var _date: String? = null
        var _adBadges: MyAdsPageQuery.AdBadges2? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            // Keys are matched in whatever order they arrive. A repeated key overwrites its
            // earlier value, so the last one wins.
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for any key reads as null, the same as a missing key.
                0 -> _adId = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> _listId = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> _userId = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> _email = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> _subject = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                5 -> _price = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                6 -> _modifiedAt = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                7 -> _subareaName = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                8 -> _image = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                9 -> _inspectionDone = NullableBooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                10 -> _categoryId = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                11 -> _escrowEnabled = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                12 -> _certified = NullableBooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // date and modified_at stay plain strings, and no date parsing happens here, so
                // their format is whatever the response carries.
                13 -> _date = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // AdBadgesAdapter parses ad_badges and in turn fills its Badge list through
                // BadgeAdapter.
                14 -> _adBadges = AdBadgesAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // Keys missing from the response leave their property null, and nothing is defaulted.
        return MyAdsPageQuery.Attributes2(
            adId = _adId,
            listId = _listId,
            userId = _userId,
            email = _email,
            subject = _subject,
            price = _price,
            modifiedAt = _modifiedAt,
            subareaName = _subareaName,
            image = _image,
            inspectionDone = _inspectionDone,
            categoryId = _categoryId,
            escrowEnabled = _escrowEnabled,
            certified = _certified,
            date = _date,
            adBadges = _adBadges
        )
    }

    /**
     * This writes only the fields, not the enclosing braces; the caller, such as an obj() wrapper,
     * begins and ends the object. Null properties are written as explicit JSON nulls, so the
     * output always carries all fifteen keys.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MyAdsPageQuery.Attributes2
    ) {
        // Keys are written in RESPONSE_NAMES order, one per property. Each uses the same adapter
        // member as the read branch for that key.
        writer.name("ad_id")
        // The name literals in this method repeat RESPONSE_NAMES by hand. Renaming a key in one
        // place but not the other leaves fromJson unable to read what toJson wrote.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.adId)

        writer.name("list_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.listId)

        writer.name("user_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("subject")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subject)

        writer.name("price")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.price)

        writer.name("modified_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.modifiedAt)

        writer.name("subarea_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subareaName)

        writer.name("image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)

        writer.name("inspection_done")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inspectionDone)

        writer.name("category_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryId)

        writer.name("escrow_enabled")
        // escrow_enabled is written back as a JSON string, matching its read at index 11. Turning
        // it into a boolean means changing both sides and the data class.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.escrowEnabled)

        writer.name("certified")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.certified)

        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)

        writer.name("ad_badges")
        // A null adBadges is written as a JSON null rather than an empty object, because
        // nullable() handles null before AdBadgesAdapter is reached.
        AdBadgesAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.adBadges
        )
    }


}
