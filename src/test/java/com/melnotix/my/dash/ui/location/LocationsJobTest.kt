package com.melnotix.my.dash.ui.location

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import backend.LocalBackendTest
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Pick a location: the screen offers the backend's regions; the picked one goes into the search and back. */
@RunWith(RobolectricTestRunner::class)
class LocationsJobTest : LocalBackendTest() {

    @Test
    fun picksRegionAndGivesItBack() {
        val activity = Robolectric.buildActivity(LocationsActivity::class.java).setup().get()
        val regionRow = activity.findViewById<View>(R.id.categoryGroup)
        // The region dialog opens only once the backend's regions are loaded.
        assertTrue(idleUntil { regionRow.performClick(); ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val region = dialog.listView.adapter.getItem(1).toString()
        shadowOf(dialog).clickOnItem(1)

        activity.findViewById<View>(R.id.tvFilterHeader).performClick()
        assertEquals(region, SearchQuery.getSelectedLocation()?.selectedRegionName)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherRegionStartsAtItsOwnArea() {
        val activity = Robolectric.buildActivity(LocationsActivity::class.java).setup().get()
        val regionRow = activity.findViewById<View>(R.id.categoryGroup)
        val areaRow = activity.findViewById<View>(R.id.locationGroup)
        assertTrue(idleUntil { regionRow.performClick(); ShadowAlertDialog.getLatestAlertDialog() != null })
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The first region with its neighbouring regions.
        areaRow.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

        // Another region is the region alone again, and its area dialog checks that row.
        regionRow.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        areaRow.performClick()
        assertEquals(0, (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).listView.checkedItemPosition)
    }
}
