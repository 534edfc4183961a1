package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserDetailsResultAdapter : Adapter<DashboardPageQuery.GetUserDetails> {
    /**
     * This key is upper-case "DETAIL" on the wire, unlike the snake_case keys inside it. Keep this
     * entry and the name call in toJson identical.
     */
    private val RESPONSE_NAMES = listOf("DETAIL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardPageQuery.GetUserDetails {
        var _detail: DashboardPageQuery.Detail? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // UserProfileAdapter parses the nested object, and its own key list decides which
                // profile fields get filled.
                0 -> _detail = UserProfileAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return DashboardPageQuery.GetUserDetails(
            detail = _detail
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardPageQuery.GetUserDetails
    ) {
        writer.name("DETAIL")
        UserProfileAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.detail
        )
    }


}
