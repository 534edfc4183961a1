/*
 * Opens a URI in a Custom Tab or, when CustomTabsHelper finds no supporting package, in an in-app
 * web dialog. openUrl uses the helper's answer only to choose between the two paths. On the Custom
 * Tab path, createIntentBuilder sets the toolbar colour and the slide animations before the intent
 * is built and launched.
 */
package links

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.notify.ui.WebDialogFragment
import app.resources.AnimRes
import com.melnotix.my.R

class LinkOpener {
    companion object {

        /**
         * The red toolbar colour is applied unless skipToolbarColor is true. Entering slides the
         * tab in from the right, and exiting reverses it with the platform slide animations.
         */
        private fun createIntentBuilder(context: Context, skipToolbarColor: Boolean): CustomTabsIntent.Builder {
            val builder = CustomTabsIntent.Builder()
            if (!skipToolbarColor) {
                val params = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.red_e21e30))
                    .build()
                builder.setDefaultColorSchemeParams(params)
            }
            builder.setStartAnimations(context, AnimRes.slide_in_right, AnimRes.slide_out_left)
            builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            return builder
        }

        fun openUrl(context: Context, uri: Uri, skipToolbarColor: Boolean = false) {
            val packageName = CustomTabsHelper.getCustomTabsPackage(context)
            if (packageName == null) {
                // No browser supports Custom Tabs: show the page in an in-app dialog instead
                val args = Bundle()
                // The dialog receives the page address under the "url" key.
                args.putString("url", uri.toString())
                val fragment = WebDialogFragment.newInstance(args)
                // The dialog needs an AppCompatActivity's fragment manager. With any other
                // context, nothing is shown at all.
                if (context is AppCompatActivity) {
                    fragment.show(
                        context.supportFragmentManager,
                        "OneClickBannerWebViewDialog"
                    )
                }
            } else {
                val builder = createIntentBuilder(context, skipToolbarColor)
                val customTabsIntent = builder.build()
                // packageName only decides the branch; it is not set on the intent here.
                customTabsIntent.launchUrl(context, uri)
            }
        }
    }
}
