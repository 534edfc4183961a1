/*
 * Checks that tapping a thumbnail in AdViewGalleryActivity turns its pager to the same image. The
 * test builds three AdImage entries from the backend's base URL and packs them into a Bundle under
 * "AdImages", nested in the intent extra "Bundle". It launches the activity with that intent and
 * checks that the pager and the thumbnail list each hold all three. It then clicks the third
 * thumbnail and expects the pager to move to index 2.
 */
package com.melnotix.my.dash.ui.adview

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adview.holder.AdImageDetailViewHolder
import backend.LocalBackendTest
import com.melnotix.model.adview.AdImage
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Browse an ad's images full screen: opened as the ad view opens it, a thumbnail tap turns the page. */
@RunWith(RobolectricTestRunner::class)
class AdViewGalleryJobTest : LocalBackendTest() {

    @Test
    fun thumbnailTapShowsThatImage() {
        val base = System.getProperty("app.backend.url")
        // The list is wrapped in an ArrayList because putSerializable needs a Serializable type;
        // indices 1..3 give the paths t1..t3 and o1..o3 under the backend's base URL.
        val images = ArrayList((1..3).map { AdImage("$base/images/t$it.png", "$base/images/o$it.png") })
        val bundle = Bundle().apply { putSerializable("AdImages", images) }
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewGalleryActivity::class.java)
            .putExtra("Bundle", bundle)
        val activity = Robolectric.buildActivity(AdViewGalleryActivity::class.java, intent).setup().get()
        // Runs whatever the activity posted to the main looper during setup, so both adapters are
        // filled before their counts are read.
        ShadowLooper.idleMainLooper()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val thumbs = activity.findViewById<RecyclerView>(R.id.recyclerThumbs)
        assertEquals(3, pager.adapter?.itemCount)
        // Both lists must hold the same three entries, so a thumbnail's adapter position can be
        // compared directly with a pager page.
        assertEquals(3, thumbs.adapter?.itemCount)
        (thumbs.findViewHolderForAdapterPosition(2) as AdImageDetailViewHolder).binding.thumbnail.performClick()
        // Runs the work the click posted, so the pager's current item reflects the tap.
        ShadowLooper.idleMainLooper()
        // The thumbnail at position 2 is the third image, so the pager must be on page index 2.
        assertEquals(2, pager.currentItem)
    }
}
