package app.ads.myads

import app.ads.adapter.ChatTokenInputAdapter
import app.ads.adapter.QueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class DashboardPageQuery(
    val user_id: String,
    val chat_token: String,
) : Query<DashboardPageQuery.Data> {
    override fun id(): String = "dc90b4212c33984703b53a39495e0da144aea6c537537ccbbd0983542d2ab7e5"

    override fun name(): String = "DashboardPage"

    override fun document(): String = QUERY_DOCUMENT

    data class Data(
        val getUserDetails: GetUserDetails?,
        val getCountLiveAds: GetCountLiveAds?,
        val getAllUnreadMessageCount: GetAllUnreadMessageCount?,
    ) : Query.Data

    data class GetUserDetails(
        val DETAIL: DETAIL?
    )

    data class DETAIL(
        val firstname: String?,
        val lastname: String?,
        val avatar_url: String?,
        val email: String?,
        val created_time: String?,
    )

    data class GetCountLiveAds(
        val count: Int?
    )

    data class GetAllUnreadMessageCount(
        val unread_count: Int?,
    )

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ChatTokenInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = QueryDataAdapter.obj()

    companion object {
        val QUERY_DOCUMENT = "query DashboardPage(\$user_id: String!, \$chat_token: String!) { getUserDetails(input: { user_id: \$user_id } ) { DETAIL { firstname lastname avatar_url email created_time } } getCountLiveAds(input: { user_id: \$user_id } ) { count } getAllUnreadMessageCount(input: { chat_token: \$chat_token } ) { unread_count } }"
    }
}
