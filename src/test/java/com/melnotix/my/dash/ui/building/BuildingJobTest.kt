/*
 * Opens BuildingLandingActivity for building 301 and checks the detail page. That page is reached
 * through the host fragment's child fragment manager and read through its data binding. It checks
 * the title, the photo count and the layout of the first summary row. It then turns the photo
 * pager to the second photo, waits a second, taps the photo and expects BuildingGalleryFragment to
 * appear, counting it as photo 2 of 2.
 */
package com.melnotix.my.dash.ui.building

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BuildingDetailBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A building's page: opened with its id, it shows the building's name, its photos and its summary rows; a photo opens the gallery on it. */
@RunWith(RobolectricTestRunner::class)
class BuildingJobTest : LocalBackendTest() {

    @Test
    fun showsTheBuilding() {
        // The building is chosen only by the "buildingId" string extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), BuildingLandingActivity::class.java)
            .putExtra("buildingId", "301")
        val activity = Robolectric.buildActivity(BuildingLandingActivity::class.java, intent).setup().get()
        // The page fragments live in the child fragment manager of the fragment held in
        // buildingLandingHostFragment, not in the activity's own manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.buildingLandingHostFragment)!!
        // page() looks the fragment up again on every call, because its view comes later. It
        // throws if there is no BuildingDetailFragment, and it returns null while that fragment
        // has no view.
        fun page() = host.childFragmentManager.fragments.filterIsInstance<BuildingDetailFragment>().first()
            .view?.let { DataBindingUtil.getBinding<BuildingDetailBinding>(it) }
        assertTrue(idleUntil { page()?.titleText?.text?.toString() == "Park Residence" })
        // The photo pager must hold the building's two photos.
        assertEquals(2, page()!!.photoPager.adapter?.itemCount)
        // The summary rows: each value below its label, not over it.
        val summary = page()!!.fourthRecycler
        assertTrue(idleUntil { summary.childCount > 0 })
        val row = summary.getChildAt(0)
        assertEquals("Building Name", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Park Residence", row.findViewById<TextView>(R.id.tvDetail).text.toString())
        // The value's top must be at or below the label's bottom, so the two stack rather than
        // overlap.
        assertTrue(row.findViewById<View>(R.id.tvDetail).top >= row.findViewById<View>(R.id.tvTitle).bottom)

        // Moving to the second photo makes the pager bind that page, which the lookup below needs.
        page()!!.photoPager.currentItem = 1
        var photo: View? = null
        assertTrue(idleUntil {
            // The cast relies on ViewPager2's first child being its inner RecyclerView; the holder
            // stays null until position 1 is bound.
            photo = (page()!!.photoPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView?.findViewById(R.id.ivBuildingImage)
            photo != null
        })
        // A tap a second after the page opened: taps closer together are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        photo!!.performClick()
        // Reads the counter text from the gallery fragment, which is null until that fragment and
        // its view exist.
        fun count() = host.childFragmentManager.fragments.filterIsInstance<BuildingGalleryFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.tvBuildingImageCount)?.text?.toString()
        // "2 / 2" shows the gallery opened on the photo that was tapped, the second of two.
        assertTrue(idleUntil { count() == "2 / 2" })
    }
}
