/*
 * Picks which installed package should host a Custom Tabs session and keeps the pick in
 * cachedPackage. It finds the default handler for a plain http view intent and lists every
 * activity that can handle that intent. It keeps only the packages that also answer the Custom
 * Tabs service action, then chooses one by a fixed order of preference. hasSpecializedHandler is
 * consulted only when more than one package qualifies and a default handler exists.
 */
package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import java.util.ArrayList

object CustomTabsHelper {
    /**
     * Holds the last chosen package. Null means nothing is cached, so a device with no suitable
     * package is scanned again on every call.
     */
    private var cachedPackage: String? = null

    fun getCustomTabsPackage(context: Context): String? {
        cachedPackage?.let { return cachedPackage }

        val packageManager = context.packageManager

        // The http URL is only a probe: any app that handles a plain http view intent becomes a
        // candidate, whatever the host.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example"))
        val defaultViewHandlerInfo =
            packageManager.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }

        val resolvedActivityList =
            packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String?>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action =
                "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        /*
         * Use, in order of preference:
         * - The only package supporting Custom Tabs, if there is just one;
         * - The default app handler, if it also supports Custom Tabs and has no
         *   specialized handler;
         * - The Chrome stable, beta, dev and local build packages;
         * - Otherwise, NULL.
         */
        if (packagesSupportingCustomTabs.isEmpty()) {
            cachedPackage = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            cachedPackage = packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !hasSpecializedHandler(
                context,
                activityIntent
            ) && packagesSupportingCustomTabs.contains(
                defaultViewHandlerPackageName
            )
        ) {
            // The default handler wins only if its name is non-empty, no specialized handler
            // exists, and it is itself in the supporting list.
            cachedPackage = defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            cachedPackage = "com.android.chrome"
        } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
            cachedPackage = "com.chrome.beta"
        } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
            cachedPackage = "com.chrome.dev"
        } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
            cachedPackage = "com.google.android.apps.chrome"
        }
        // If several packages qualify and none of the branches matches, cachedPackage is still
        // null from entry, so null is returned.
        return cachedPackage
    }

    private fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
        try {
            // The flags must make each resolveInfo.filter filled in. Otherwise every entry is
            // skipped below and the method returns false.
            val handlers = context.packageManager.queryIntentActivities(intent, 64)
            if (handlers.size == 0) {
                return false
            }

            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A handler counts as specialized only when its filter names at least one data
                // authority and at least one data path. A filter with a host but no path is
                // skipped.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            // Any runtime failure is logged and treated as "no specialized handler", falling
            // through to return false.
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
        }

        return false
    }

}
