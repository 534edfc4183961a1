/*
 * Keeps the UTM attribution values from an incoming Uri in process-wide static state, filled by
 * extractUtm or the individual setters.
 */
package analytics

import android.net.Uri
import app.tracking.UtmParam

class UtmParams {
    companion object {
        /**
         * Each field starts as an empty string and holds the last value written, shared by every
         * caller.
         */
        private var source: String = ""
        private var medium: String = ""
        private var campaign: String = ""
        private var term: String = ""
        private var content: String = ""

        fun setSource(s: String) {
            source = s
        }

        fun setMedium(s: String) {
            medium = s
        }

        fun setCampaign(s: String) {
            campaign = s
        }

        fun setContent(s: String) {
            content = s
        }

        fun setTerm(s: String) {
            term = s
        }

        /**
         * Only query parameters present in the Uri overwrite stored values; absent ones leave
         * earlier values in place, so a link with just utm_source keeps the previous campaign.
         */
        fun extractUtm(data: Uri) {
            data.getQueryParameter(UtmParam.UTM_SOURCE.value)?.let { setSource(it) }
            data.getQueryParameter(UtmParam.UTM_CAMPAIGN.value)?.let { setCampaign(it) }
            data.getQueryParameter(UtmParam.UTM_MEDIUM.value)?.let { setMedium(it) }
            data.getQueryParameter(UtmParam.UTM_CONTENT.value)?.let { setContent(it) }
            data.getQueryParameter(UtmParam.UTM_TERM.value)?.let { setTerm(it) }
        }
    }
}
