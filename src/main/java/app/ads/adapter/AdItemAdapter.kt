package app.ads.adapter

import app.ads.myads.MyAdsPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object AdItemAdapter : b_2<MyAdsPageQuery.Attributes2> {
    /**
     * There are fifteen keys, indices 0 to 14. ad_badges is last and is the only nested object, so
     * adding a key before it requires renumbering its branch.
     */
    private val RESPONSE_NAMES = listOf("ad_id", "list_id", "user_id", "email", "subject", "price", "modified_at", "subarea_name", "image", "inspection_done", "category_id", "escrow_enabled", "certified", "date", "ad_badges")

    override fun a(reader: f_2, customScalarAdapters: i_2): MyAdsPageQuery.Attributes2 {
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
        // d_2 member that fits the declared type.
        var _inspectionDone: Boolean? = null
        var _categoryId: String? = null
        var _escrowEnabled: String? = null
        var _certified: Boolean? = null
        var _date: String? = null
        var _adBadges: MyAdsPageQuery.AdBadges2? = null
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
                3 -> _email = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                4 -> _subject = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                5 -> _price = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                6 -> _modifiedAt = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                7 -> _subareaName = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                8 -> _image = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                9 -> _inspectionDone = d_2.l.a(
                    reader,
                    customScalarAdapters
                )
                10 -> _categoryId = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                11 -> _escrowEnabled = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                12 -> _certified = d_2.l.a(
                    reader,
                    customScalarAdapters
                )
                13 -> _date = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                // AdListAdapter parses ad_badges and in turn fills its Badge list through
                // BadgeAdapter.
                14 -> _adBadges = d_2.b(d_2.d(AdListAdapter)).a(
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

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: MyAdsPageQuery.Attributes2
    ) {
        // Keys are written in RESPONSE_NAMES order, one per property. Each uses the same d_2
        // member as the read branch for that key.
        writer.P1("ad_id")
        d_2.k.b(writer, customScalarAdapters, value.adId)

        writer.P1("list_id")
        d_2.k.b(writer, customScalarAdapters, value.listId)

        writer.P1("user_id")
        d_2.k.b(writer, customScalarAdapters, value.userId)

        writer.P1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)

        writer.P1("subject")
        d_2.i.b(writer, customScalarAdapters, value.subject)

        writer.P1("price")
        d_2.i.b(writer, customScalarAdapters, value.price)

        writer.P1("modified_at")
        d_2.i.b(writer, customScalarAdapters, value.modifiedAt)

        writer.P1("subarea_name")
        d_2.i.b(writer, customScalarAdapters, value.subareaName)

        writer.P1("image")
        d_2.i.b(writer, customScalarAdapters, value.image)

        writer.P1("inspection_done")
        d_2.l.b(writer, customScalarAdapters, value.inspectionDone)

        writer.P1("category_id")
        d_2.i.b(writer, customScalarAdapters, value.categoryId)

        writer.P1("escrow_enabled")
        d_2.i.b(writer, customScalarAdapters, value.escrowEnabled)

        writer.P1("certified")
        d_2.l.b(writer, customScalarAdapters, value.certified)

        writer.P1("date")
        d_2.i.b(writer, customScalarAdapters, value.date)

        writer.P1("ad_badges")
        d_2.b(d_2.d(AdListAdapter)).b(
            writer,
            customScalarAdapters,
            value.adBadges
        )
    }


}
