package app.ads.adapter

import app.ads.myads.DashboardPageQuery
import d6.b_2
import d6.d_2
import d6.i_2
import h6.f_2
import h6.g_2

internal object UserDetailsResultAdapter : b_2<DashboardPageQuery.GetUserDetails> {
    /**
     * This key is upper-case "DETAIL" on the wire, unlike the snake_case keys inside it. Keep this
     * entry and the P1 call in b identical.
     */
    private val RESPONSE_NAMES = listOf("DETAIL")

    override fun a(reader: f_2, customScalarAdapters: i_2): DashboardPageQuery.GetUserDetails {
        var _detail: DashboardPageQuery.Detail? = null
        // A1 yields the index of the next field in RESPONSE_NAMES; any other value ends the object.
        loop@ while (true) {
            when (reader.A1(RESPONSE_NAMES)) {
                // UserProfileAdapter parses the nested object, and its own key list decides which
                // profile fields get filled.
                0 -> _detail = d_2.b(d_2.d(UserProfileAdapter)).a(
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

    override fun b(
        writer: g_2,
        customScalarAdapters: i_2,
        value: DashboardPageQuery.GetUserDetails
    ) {
        writer.P1("DETAIL")
        d_2.b(d_2.d(UserProfileAdapter)).b(
            writer,
            customScalarAdapters,
            value.detail
        )
    }


}
