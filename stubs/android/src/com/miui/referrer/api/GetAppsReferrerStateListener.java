// Stand-in for the Xiaomi install-referrer library's listener interface (not served by a Maven registry).
// AppsFlyer's SDK implements it in a class that the JVM verifier loads even though the SDK only uses the
// Xiaomi referrer when GetAppsReferrerClient is present, which it never is here.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
