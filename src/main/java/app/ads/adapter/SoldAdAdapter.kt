package app.ads.adapter

import app.ads.myads.FindSoldAdsByQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object SoldAdAdapter : b_2<FindSoldAdsByQuery.FindSoldAdsBy> {
    /**
     * There are twelve keys, indices 0 to 11, in the order of the when branches. Reordering a name
     * without moving its branch puts values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("ad_id", "list_id", "user_id", "user_account_id", "email", "subject", "category", "price", "region", "posted_ts", "city", "sold_ts")

    override fun a(reader: f_2, customScalarAdapters: i_2): FindSoldAdsByQuery.FindSoldAdsBy {
        // Every field starts null and stays null if its key never arrives. The result is a partial
        // object, not an error.
        var _adId: Int? = null
        var _listId: Int? = null
        var _userId: Int? = null
        var _userAccountId: Int? = null
        var _email: String? = null
        var _subject: String? = null
        var _category: Int? = null
        // price and both timestamps are String?, while category, region and city are Int?. The
        // member that reads a key must be the one that writes it in b.
        var _price: String? = null
        var _region: Int? = null
        var _postedTs: String? = null
        var _city: Int? = null
        var _soldTs: String? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                0 -> _adId = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                1 -> _listId = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                2 -> _userId = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                3 -> _userAccountId = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                4 -> _email = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                5 -> _subject = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                6 -> _category = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                7 -> _price = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                8 -> _region = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                9 -> _postedTs = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                10 -> _city = d_2.k.a(
                    reader,
                    customScalarAdapters
                )
                11 -> _soldTs = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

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

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: FindSoldAdsByQuery.FindSoldAdsBy
    ) {
        // Keys are written in RESPONSE_NAMES order. Each write pairs with the read branch of the
        // same index.
        writer.P1("ad_id")
        d_2.k.b(writer, customScalarAdapters, value.adId)

        writer.P1("list_id")
        d_2.k.b(writer, customScalarAdapters, value.listId)

        writer.P1("user_id")
        d_2.k.b(writer, customScalarAdapters, value.userId)

        writer.P1("user_account_id")
        d_2.k.b(writer, customScalarAdapters, value.userAccountId)

        writer.P1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)

        writer.P1("subject")
        d_2.i.b(writer, customScalarAdapters, value.subject)

        writer.P1("category")
        d_2.k.b(writer, customScalarAdapters, value.category)

        writer.P1("price")
        d_2.i.b(writer, customScalarAdapters, value.price)

        writer.P1("region")
        d_2.k.b(writer, customScalarAdapters, value.region)

        writer.P1("posted_ts")
        d_2.i.b(writer, customScalarAdapters, value.postedTs)

        writer.P1("city")
        d_2.k.b(writer, customScalarAdapters, value.city)

        writer.P1("sold_ts")
        d_2.i.b(writer, customScalarAdapters, value.soldTs)
    }


}
