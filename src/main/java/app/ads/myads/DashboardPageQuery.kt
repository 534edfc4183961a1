package app.ads.myads

import app.ads.adapter.ChatTokenInputAdapter
import app.ads.adapter.QueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj

data class DashboardPageQuery(
    val userId: String,
    val chatToken: String,
) : Query<DashboardPageQuery.Data> {
    override fun id(): String = "dc90b4212c33984703b53a39495e0da144aea6c537537ccbbd0983542d2ab7e5"

    override fun name(): String = "DashboardPage"

    override fun document(): String = QUERY_DOCUMENT

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class Data(
        val userDetails: GetUserDetails?,
        val countLiveAds: GetCountLiveAds?,
        val allUnreadMessageCount: GetAllUnreadMessageCount?,
    ) : Query.Data

    data class GetUserDetails(
        val detail: Detail?
    )

    data class Detail(
        val firstname: String?,
        val lastname: String?,
        val avatarUrl: String?,
        val email: String?,
        val createdTime: String?,
    )

    data class GetCountLiveAds(
        val count: Int?
    )

    data class GetAllUnreadMessageCount(
        val unreadCount: Int?,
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
