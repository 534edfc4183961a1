package com.melnotix.my.dash.ui.building

import android.content.Intent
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

/** A building's page: opened with its id, it shows the building's name and its photos. */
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
    }
}
