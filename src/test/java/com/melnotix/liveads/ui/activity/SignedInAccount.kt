package com.melnotix.liveads.ui.activity

import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.auth.NuAuthAccount
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.robolectric.RuntimeEnvironment
import java.security.Security

/**
 * The signed-in account of the my-ads and dashboard job tests: stored as a successful sign-in
 * stores it (encoded under "nuAuth"), for the stand-in's ad owner, user 1, with BouncyCastle as
 * the first provider while the account is in use.
 */
object SignedInAccount {
    fun signIn() {
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)
        SharedPreferencesUtils.saveEncodedObject(
            RuntimeEnvironment.getApplication(), "nuAuth",
            NuAuthAccount("1", "aina@example.com", "Aina", "Rahman", "access", "refresh", "blocket", "iris")
        )
    }

    fun restoreProviders() {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
    }
}
