package com.melnotix.my.dash.ui.building

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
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

/** A building's page: opened with its id, it shows the building's name, its photos and its summary rows. */
@RunWith(RobolectricTestRunner::class)
class BuildingJobTest : LocalBackendTest() {

    @Test
    fun showsTheBuilding() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BuildingLandingActivity::class.java)
            .putExtra("buildingId", "301")
        val activity = Robolectric.buildActivity(BuildingLandingActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.buildingLandingHostFragment)!!
        fun page() = host.childFragmentManager.fragments.filterIsInstance<BuildingDetailFragment>().first()
            .view?.let { DataBindingUtil.getBinding<BuildingDetailBinding>(it) }
        assertTrue(idleUntil { page()?.titleText?.text?.toString() == "Park Residence" })
        assertEquals(2, page()!!.photoPager.adapter?.itemCount)
        // The summary rows: each value below its label, not over it.
        val summary = page()!!.fourthRecycler
        assertTrue(idleUntil { summary.childCount > 0 })
        val row = summary.getChildAt(0)
        assertEquals("Building Name", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Park Residence", row.findViewById<TextView>(R.id.tvDetail).text.toString())
        assertTrue(row.findViewById<View>(R.id.tvDetail).top >= row.findViewById<View>(R.id.tvTitle).bottom)
    }
}
