package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserProfileAdapter : Adapter<DashboardPageQuery.Detail> {
    /**
     * selectName returns a position in this list, so the order must match the when branches below.
     * Inserting a name shifts every later index and sends values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("firstname", "lastname", "avatar_url", "email", "created_time")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardPageQuery.Detail {
        // A field missing from the response stays null. A repeated field keeps its last value,
        // because each branch simply reassigns.
        var _firstname: String? = null
        var _lastname: String? = null
        var _avatarUrl: String? = null
        var _email: String? = null
        var _createdTime: String? = null
        // selectName yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _firstname = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> _lastname = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> _avatarUrl = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> _email = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> _createdTime = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        return DashboardPageQuery.Detail(
            firstname = _firstname,
            lastname = _lastname,
            avatarUrl = _avatarUrl,
            email = _email,
            createdTime = _createdTime
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardPageQuery.Detail
    ) {
        // Keys are written in RESPONSE_NAMES order. Each key uses the same adapter as its read
        // branch, so a type change has to be made in both places.
        writer.name("firstname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)

        writer.name("lastname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)

        writer.name("avatar_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)

        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("created_time")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdTime)
    }


}
