/*
 * Collects stateless helpers for resource lookup by name, ad data built from JSON, deep-link
 * templating, reading URI query parameters, formatting an update time, building Glide image
 * options, and converting dp to pixels. Its only state is AppPrefs.lastLaunchTime: setExpiryHours
 * writes it as an absolute expiry moment and getRemainingMillis reads it back, so the second call
 * gives a meaningful countdown only after the first has run.
 */
package app.favourite

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.format.DateFormat
import android.util.TypedValue
import ads.AdDetails
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnotix.core.utils.CrashReporter
import com.melnotix.my.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class AppUtils {

    companion object {
        // This method checks drawable exist or not
        fun hasDrawable(context: Context, resourceName: String): Boolean {
            // getIdentifier returns 0 when no drawable has this name, so 0 is the "missing"
            // marker.
            return getDrawableId(context, resourceName) != 0
        }

        // This method creates the ad data
        fun createAdData(trackingId: String?, jsonString: String?): AdDetails? {
            try {
                // A null or blank id or JSON string returns null without attempting to parse.
                if (!(jsonString.isNullOrBlank() || trackingId.isNullOrBlank())) {
                    return AdDetails(trackingId, JSONObject(jsonString))
                }
            } catch (e: JSONException) {
                // Malformed JSON is reported rather than thrown, and the method then falls through
                // to return null.
                CrashReporter.recordException(e)
            }
            return null
        }

        fun fillListingId(adViewDeepLink: String, listingId: String): String {
            // Every occurrence of the literal "{list_id}" is replaced; a link without it comes
            // back unchanged.
            return adViewDeepLink.replace("{list_id}", listingId)
        }

        fun getCategory(value: String): String {
            val uri = Uri.parse(value)
            // A missing "category" parameter yields an empty string instead of null.
            return uri.getQueryParameter("category") ?: ""
        }

        fun formatUpdatedTime(context: Context, lastUpdatedTime: Long): String {
            val epochDate = Calendar.getInstance()
            // The input is in epoch seconds, so it is scaled to milliseconds; for example
            // 1,700,000,000 becomes 1,700,000,000,000.
            epochDate.timeInMillis = lastUpdatedTime * 1000
            val current = Calendar.getInstance()

            // Day, month and year must all match in the device's calendar to count as today; today
            // shows only a clock time such as "3:05 PM", any other day a date.
            return if (current.get(Calendar.DAY_OF_MONTH) == epochDate.get(Calendar.DAY_OF_MONTH)
                && current.get(Calendar.MONTH) == epochDate.get(Calendar.MONTH)
                && current.get(Calendar.YEAR) == epochDate.get(Calendar.YEAR)
            ) {
                context.getString(
                    R.string.today_new_item, DateFormat.format(
                        "h:mm aa",
                        epochDate.time
                    )
                )
            } else {
                context.getString(
                    R.string.last_updated_item, DateFormat.format(
                        "dd MMM yyyy",
                        epochDate.time
                    )
                )
            }
        }

        fun getDrawableId(context: Context, resourceName: String): Int {
            return context.resources.getIdentifier(
                resourceName,
                "drawable",
                context.packageName
            )
        }

        fun getRoundedRequestOptions(context: Context): RequestOptions {
            // 4 dp becomes 8 px at density 2.0; toInt truncates any fraction.
            val radiusPx = dpToPx(4f, context).toInt()
            // The transform crops first and then rounds the corners of the cropped image.
            return RequestOptions().centerCrop()
                .transform(CenterCrop(), RoundedCorners(radiusPx))

        }

        fun dpToPx(dp: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
            )
        }

        fun fromHtml(newText: String?): CharSequence {
            return Html.fromHtml(
                newText,
                Html.FROM_HTML_MODE_COMPACT
            )
        }

        fun getRemainingMillis(): Long {
            val currentCalendar = Calendar.getInstance()
            // Positive while the stored expiry is still ahead and negative once it has passed;
            // after setExpiryHours(2), about one hour later this returns roughly 3,600,000.
            return AppPrefs.lastLaunchTime - currentCalendar.timeInMillis
        }

        fun getPriceParam(value: String): String {
            val uri = Uri.parse(value)
            return uri.getQueryParameter("price") ?: ""
        }

        fun setExpiryHours(expiryInHours: Int) {
            val currentCalendar = Calendar.getInstance()
            // Negative hours would set the expiry in the past.
            currentCalendar.add(Calendar.HOUR, expiryInHours)
            // expiry is the current time plus the given hours
            AppPrefs.lastLaunchTime = currentCalendar.timeInMillis
        }
    }
}
