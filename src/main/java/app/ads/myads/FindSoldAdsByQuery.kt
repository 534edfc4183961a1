package app.ads.myads

import app.ads.adapter.SoldAdsInputAdapter
import app.ads.adapter.SoldAdsQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj

data class FindSoldAdsByQuery(
    val userId: String,
    val offset: Int,
    val limit: Int,
) : Query<FindSoldAdsByQuery.Data> {
    override fun id(): String = "3a03fb9e3b5fa202712f471e62cd2b487e46bc8d2656822af281e8691a217ca4"

    override fun name(): String = "findSoldAdsBy"

    override fun document(): String = QUERY_DOCUMENT

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class Data(
        val findSoldAdsBy: List<FindSoldAdsBy?>?
    ) : Query.Data

    data class FindSoldAdsBy(
        val adId: Int?,
        val listId: Int?,
        val userId: Int?,
        val userAccountId: Int?,
        val email: String?,
        val subject: String?,
        val category: Int?,
        val price: String?,
        val region: Int?,
        val postedTs: String?,
        val city: Int?,
        val soldTs: String?,
    )

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        SoldAdsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SoldAdsQueryAdapter.obj()

    companion object {
        val QUERY_DOCUMENT = "query findSoldAdsBy(\$user_id: String!, \$offset: Int!, \$limit: Int!) { findSoldAdsBy(input: { user_id: \$user_id offset: \$offset limit: \$limit } ) { ad_id list_id user_id user_account_id email subject category price region posted_ts city sold_ts } }"
    }
}
