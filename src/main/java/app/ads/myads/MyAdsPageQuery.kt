package app.ads.myads

import app.ads.adapter.AdCountsAdapter
import app.ads.adapter.AdsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CustomScalarAdapters as i_2
import com.apollographql.apollo3.api.Optional as u_2
import com.apollographql.apollo3.api.Query as w_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2
import com.apollographql.apollo3.api.obj

/**
 * user_id is always sent, while offset and limit are wrapped so each can be left out, matching the
 * nullable Int variables in queryText.
 */
data class MyAdsPageQuery(
    val user_id: String,
    val offset: u_2<Int?>,
    val limit: u_2<Int?>
) : w_2<MyAdsPageQuery.Data> {
    companion object {
        /**
         * ${'$'} writes a literal dollar sign, so Kotlin does not read $user_id as a string
         * template.
         */
        val queryText: String
            get() = """query MyAdsPage(${'$'}user_id: String!, ${'$'}offset: Int, ${'$'}limit: Int) { getCountLiveAds(input: { user_id: ${'$'}user_id } ) { count } getSoldAdsCount(input: { user_id: ${'$'}user_id } ) { count } findAdsByUserID(input: { user_id: ${'$'}user_id offset: ${'$'}offset limit: ${'$'}limit } ) { data { type links { image_baseurl image_grid_baseurl } id ad_stats { total_adviews { label } } attributes { ad_id list_id user_id email subject price modified_at subarea_name image inspection_done category_id escrow_enabled certified date ad_badges { data { text text_colour icon background_colour } } } } } }"""
    }

    override fun name(): String {
        // This must match the operation name declared in queryText.
        return "MyAdsPage";
    }

    override fun document(): String {
        return queryText
    }

    override fun id(): String {
        return "be876342aca64ab021371cad4ce192b110a8a0202c3e15af7a96cd0dc80cb249";
    }

    override fun serializeVariables(writer: g_2, customScalarAdapters: i_2) {
        AdsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): b_2<Data> {
        return AdCountsAdapter.obj(false);
    }

    /**
     * Every field is nullable, so each of the three results can be absent on its own and callers
     * must handle null.
     */
    data class Data(
        val getCountLiveAds: GetCountLiveAds?,
        val getSoldAdsCount: GetSoldAdsCount?,
        val findAdsByUserID: FindAdsByUserID?
    ): w_2.Data

    data class GetCountLiveAds(val count: Int?)

    data class GetSoldAdsCount(val count: Int?)

    data class FindAdsByUserID(
        val data: List<Data1>?,
    )


    data class Data1(
        val type: String?,
        val links: Links?,
        val id: Int?,
        val ad_stats: Ad_stats?,
        val attributes: Attributes?,
    )

    data class Links(
        val image_baseurl: String?,
        val image_grid_baseurl: String?,
    )

    data class Ad_stats(
        val total_adviews: Total_adviews?,
    )

    data class Total_adviews(
        val label: String?,
    )

    /**
     * price, category_id and escrow_enabled are strings, not numbers or booleans, so compare them
     * as text.
     */
    data class Attributes(
        val ad_id: Int?,
        val list_id: Int?,
        val user_id: Int?,
        val email: String?,
        val subject: String?,
        val price: String?,
        val modified_at: String?,
        val subarea_name: String?,
        val image: String?,
        val inspection_done: Boolean?,
        val category_id: String?,
        val escrow_enabled: String?,
        val certified: Boolean?,
        val date: String?,
        val ad_badges: Ad_badges?,
    )

    data class Ad_badges(
        val data: List<Data2>?,
    )

    data class Data2(
        val text: String?,
        val text_colour: String?,
        val icon: String?,
        val background_colour: String?,
    )

}
