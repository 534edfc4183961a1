package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object UserProfileAdapter : b_2<DashboardPageQuery.Detail> {
    /**
     * A1 returns a position in this list, so the order must match the when branches below.
     * Inserting a name shifts every later index and sends values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("firstname", "lastname", "avatar_url", "email", "created_time")

    override fun a(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery.Detail {
        // A field missing from the response stays null. A repeated field keeps its last value,
        // because each branch simply reassigns.
        var _firstname: String? = null
        var _lastname: String? = null
        var _avatarUrl: String? = null
        var _email: String? = null
        var _createdTime: String? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                0 -> _firstname = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                1 -> _lastname = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                2 -> _avatarUrl = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                3 -> _email = d_2.i.a(
                    reader,
                    customScalarAdapters
                )
                4 -> _createdTime = d_2.i.a(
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

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery.Detail
    ) {
        // Keys are written in RESPONSE_NAMES order. Each key uses the same d_2 member as its read
        // branch, so a type change has to be made in both places.
        writer.P1("firstname")
        d_2.i.b(writer, customScalarAdapters, value.firstname)

        writer.P1("lastname")
        d_2.i.b(writer, customScalarAdapters, value.lastname)

        writer.P1("avatar_url")
        d_2.i.b(writer, customScalarAdapters, value.avatarUrl)

        writer.P1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)

        writer.P1("created_time")
        d_2.i.b(writer, customScalarAdapters, value.createdTime)
    }


}
