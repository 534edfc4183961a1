package com.melnotix.my.dash.ui.list

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A property's details: the screen lists the rows the backend holds for the property. */
@RunWith(RobolectricTestRunner::class)
class PropertyDetailJobTest : LocalBackendTest() {

    @Test
    fun listsThePropertysDetails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PropertyDetailActivity::class.java)
            .putExtra("propertyId", "301")
        val activity = Robolectric.buildActivity(PropertyDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPropertyDetails)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Park Residence: name, location, developer, completion year, total units, units listed.
        assertEquals(6, list.adapter!!.itemCount)
    }
}
