/*
 * Reads and writes one sold-ad record, FindSoldAdsByQuery.FindSoldAdsBy, as a flat object of
 * twelve nullable scalars. fromJson keeps one local per key, fills that local when selectName
 * reports its key, and builds the record once the loop ends. toJson writes the same twelve keys
 * back in RESPONSE_NAMES order. SoldAdsQueryAdapter calls this adapter through obj(), nullable()
 * and list(), so each call handles a single element of the findSoldAdsBy array, and an element
 * sent as JSON null never reaches it.
 */
package app.ads.adapter

import app.ads.myads.FindSoldAdsByQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SoldAdAdapter : Adapter<FindSoldAdsByQuery.FindSoldAdsBy> {
    /**
     * Each index from 0 to 11 has a matching when branch below; for example, index 7 is price,
     * which is read as a string. Putting a new name anywhere but the end shifts every later index
     * onto the wrong local.
     */
    private val RESPONSE_NAMES = listOf("ad_id", "list_id", "user_id", "user_account_id", "email", "subject", "category", "price", "region", "posted_ts", "city", "sold_ts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindSoldAdsByQuery.FindSoldAdsBy {
        // Every local starts as null, so a key the server leaves out or sends as JSON null gives a
        // null property. A key seen twice keeps its last value.
        var _adId: Int? = null
        var _listId: Int? = null
        var _userId: Int? = null
        var _userAccountId: Int? = null
        var _email: String? = null
        var _subject: String? = null
        var _category: Int? = null
        // price and both timestamps are String?, while category, region and city are Int?. The
        // member that reads a key must be the one that writes it in toJson.
        var _price: String? = null
        var _region: Int? = null
        var _postedTs: String? = null
        var _city: Int? = null
        var _soldTs: String? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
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
                3 -> _userAccountId = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> _email = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                5 -> _subject = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                6 -> _category = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // price goes through NullableStringAdapter, like email and subject, so
                // FindSoldAdsBy.price is a String? and any caller that needs a number must parse
                // it.
                7 -> _price = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                8 -> _region = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                // posted_ts here and sold_ts at index 11 are kept as strings, and this adapter
                // does no date parsing.
                9 -> _postedTs = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                10 -> _city = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                11 -> _soldTs = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // The record is built even if the loop saw no keys; in that case all twelve properties are
        // null.
        return FindSoldAdsByQuery.FindSoldAdsBy(
            adId = _adId,
            listId = _listId,
            userId = _userId,
            userAccountId = _userAccountId,
            email = _email,
            subject = _subject,
            category = _category,
            price = _price,
            region = _region,
            postedTs = _postedTs,
            city = _city,
            soldTs = _soldTs
        )
    }

    /**
     * There is no beginObject or endObject here, because the obj() wrapper in SoldAdsQueryAdapter
     * opens and closes the object around these twelve name and value pairs. Every key is written,
     * even when its value is null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FindSoldAdsByQuery.FindSoldAdsBy
    ) {
        writer.name("ad_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.adId)

        writer.name("list_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.listId)

        writer.name("user_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)

        writer.name("user_account_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.userAccountId)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("subject")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subject)

        // category, region and city are written through NullableIntAdapter, matching their read
        // branches at indexes 6, 8 and 10.
        writer.name("category")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("price")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.price)

        writer.name("region")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.region)

        writer.name("posted_ts")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postedTs)

        writer.name("city")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("sold_ts")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldTs)
    }


}
