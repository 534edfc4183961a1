package app.auth

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class NuAuthConfigTest {

    @Test
    fun authHostComesFromAuthenticationKeyAndAbsentProfileKeepsBlankDefault() {
        val config = Gson().fromJson(
            """{"authentication":{"url":"https://auth.invalid/nuauthapi"}}""",
            NuAuthConfig::class.java
        )

        // The sign-in host is read from "authentication".
        assertEquals("https://auth.invalid/nuauthapi", config.authConfig.url)
        // No "user_profile" key: the default instance stays, so callers read a blank url, not null.
        assertEquals("", config.authProfileConfig.url)
    }
}
