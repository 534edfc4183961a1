package com.melnotix.my.dash.ui.landing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DynamicFilterItemBinding
import app.databinding3.FragmentLocationFilterBinding
import app.databinding3.LocationFilterItemBinding
import app.databinding3.PropertyCommonBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The landing's location tile opens the picker; a region then its area are given back and shown on the tile. */
@RunWith(RobolectricTestRunner::class)
class PropertyLandingFilterLocationJobTest : LocalBackendTest() {

    /** Lays [list] out again and lets a frame pass, so that it shows the items it was given. */
    private fun frame(list: RecyclerView?) {
        list?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun labels(list: RecyclerView?) = (0 until (list?.childCount ?: 0)).mapNotNull {
        DataBindingUtil.getBinding<LocationFilterItemBinding>(list!!.getChildAt(it))
    }

    @Test
    fun picksRegionThenAreaForTheLanding() {
        val landing = Robolectric.buildActivity(PropertyLandingActivity::class.java).setup().get()
        val host = landing.supportFragmentManager.findFragmentById(R.id.propertyLandingHostFragment)!!
        fun tiles() = host.childFragmentManager.fragments.filterIsInstance<PropertyLandingFragment>().first()
            .view?.let { DataBindingUtil.getBinding<PropertyCommonBinding>(it) }?.recyclerView
        fun tile() = tiles()?.takeIf { it.childCount > 0 }?.getChildAt(0)
            ?.let { DataBindingUtil.getBinding<DynamicFilterItemBinding>(it) }
        assertTrue(idleUntil { frame(tiles()); tile() != null })
        assertEquals("Location", tile()!!.titleText.text.toString())

        // The tile opens the picker with the component the landing got from the backend (a tap a
        // second after the screen opened: taps closer together are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tile()!!.containerDFilterITem.performClick()
        var picker: Intent? = null
        assertTrue(idleUntil { shadowOf(landing).nextStartedActivity?.also { picker = it } != null })
        assertEquals(PropertyLandingFilterLocationActivity::class.java.name, picker!!.component?.className)

        val activity = Robolectric.buildActivity(PropertyLandingFilterLocationActivity::class.java, picker).setup().get()
        fun list() = activity.supportFragmentManager.findFragmentById(R.id.filterLocationHostFragment)!!
            .childFragmentManager.primaryNavigationFragment?.view
            ?.let { DataBindingUtil.getBinding<FragmentLocationFilterBinding>(it) }?.rvLocationList
        assertTrue(idleUntil { frame(list()); labels(list()).size == 3 })
        labels(list()).first { it.labelText.text.toString() == "Central Region" }.labelText.performClick()
        assertTrue(idleUntil { frame(list()); labels(list()).map { it.labelText.text.toString() } == listOf("Old Town", "New Town") })
        labels(list()).first { it.labelText.text.toString() == "New Town" }.labelText.performClick()
        assertTrue(activity.isFinishing)

        // Given back to the landing: its location tile now shows the area picked.
        val result = shadowOf(activity).resultIntent
        assertNotNull(result)
        shadowOf(landing).receiveResult(picker, Activity.RESULT_OK, result)
        assertTrue(idleUntil { frame(tiles()); tile()?.titleText?.text?.toString() == "New Town" })
    }
}
