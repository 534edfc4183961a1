/*
 * Describes one GraphQL request that fetches a user's live-ad count, sold-ad count and a page of
 * that user's ads. Apollo reads the text from document(), writes the variables through
 * serializeVariables and parses the reply with adapter() into the nested Data classes. Every
 * response field is nullable, so null must be handled at each level.
 */
package app.ads.myads

import app.ads.adapter.AdCountsAdapter
import app.ads.adapter.AdsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj

/**
 * Apollo's Optional separates a variable left out (Optional.Absent) from one sent as null; userId
 * is plain String to match the String! declaration.
 */
data class MyAdsPageQuery(
    val userId: String,
    val offset: Optional<Int?>,
    val limit: Optional<Int?>
) : Query<MyAdsPageQuery.Data> {
    companion object {
        /**
         * A raw string cannot escape a dollar sign, so each ${'$'} inserts a literal $ for a
         * GraphQL variable instead of starting Kotlin interpolation.
         */
        val queryText: String
            get() = """query MyAdsPage(${'$'}user_id: String!, ${'$'}offset: Int, ${'$'}limit: Int) { getCountLiveAds(input: { user_id: ${'$'}user_id } ) { count } getSoldAdsCount(input: { user_id: ${'$'}user_id } ) { count } findAdsByUserID(input: { user_id: ${'$'}user_id offset: ${'$'}offset limit: ${'$'}limit } ) { data { type links { image_baseurl image_grid_baseurl } id ad_stats { total_adviews { label } } attributes { ad_id list_id user_id email subject price modified_at subarea_name image inspection_done category_id escrow_enabled certified date ad_badges { data { text text_colour icon background_colour } } } } } }"""
    }

    override fun name(): String {
        return "MyAdsPage";
    }

    override fun document(): String {
        return queryText
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String {
        return "be876342aca64ab021371cad4ce192b110a8a0202c3e15af7a96cd0dc80cb249";
    }

    /**
     * Only AdsQueryVariablesAdapter writes the variables, from this whole object, so a new
     * constructor field must also be handled there.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AdsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj(false) wraps AdCountsAdapter as an object adapter without buffering the response first.
     */
    override fun adapter(): Adapter<Data> {
        return AdCountsAdapter.obj(false);
    }

    /**
     * Property names differ from the root fields, so AdCountsAdapter does the matching.
     */
    data class Data(
        val countLiveAds: GetCountLiveAds?,
        val soldAdsCount: GetSoldAdsCount?,
        val findAdsByUserID: FindAdsByUserID?
    ): Query.Data

    data class GetCountLiveAds(val count: Int?)

    data class GetSoldAdsCount(val count: Int?)

    /**
     * The page chosen by offset and limit; the list and each item may be null.
     */
    data class FindAdsByUserID(
        val data: List<AdsItem?>?,
    )


    data class AdsItem(
        val type: String?,
        val links: Links2?,
        val id: Int?,
        val adStats: AdStats?,
        val attributes: Attributes2?,
    )

    data class Links2(
        val imageBaseurl: String?,
        val imageGridBaseurl: String?,
    )

    data class AdStats(
        val totalAdviews: TotalAdviews?,
    )

    data class TotalAdviews(
        val label: String?,
    )

    data class Attributes2(
        val adId: Int?,
        val listId: Int?,
        val userId: Int?,
        val email: String?,
        val subject: String?,
        val price: String?,
        val modifiedAt: String?,
        val subareaName: String?,
        val image: String?,
        val inspectionDone: Boolean?,
        val categoryId: String?,
        val escrowEnabled: String?,
        val certified: Boolean?,
        val date: String?,
        val adBadges: AdBadges2?,
    )

    data class AdBadges2(
        val data: List<Badge?>?,
    )

    data class Badge(
        val text: String?,
        val textColour: String?,
        val icon: String?,
        val backgroundColour: String?,
    )

}
