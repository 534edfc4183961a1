/*
 * Sends URLs matching the new-apartment submission path to the submission screen, saving the
 * caller's class name first. Every other URL goes to LinkOpener.
 */
package ad.template

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.melnotix.insertad.NewApartmentSubmissionActivity
import com.melnotix.insertad.components.SolraNorStore

import links.LinkOpener

class NewApartmentNavigator {

    /**
     * matches() must cover the whole string, so both a non-empty host prefix and a non-empty path
     * suffix are required.
     */
    private val urlMatcher = Regex(".+\\.classifieds\\.example/new_apartment_submission/.+")

    fun handleUrl(activity: Activity, url: String){
        if (url.matches(urlMatcher)) {
            SolraNorStore.saveState(activity::class.java.simpleName)
            val intent = Intent(activity, NewApartmentSubmissionActivity::class.java)
            activity.startActivityForResult(intent, 1005)
        } else {
            LinkOpener.openUrl(activity,Uri.parse(url))
        }
    }
}
