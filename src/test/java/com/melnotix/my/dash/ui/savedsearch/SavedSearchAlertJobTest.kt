/*
 * Signs in as account 6001, opens the saved-search screen and drives its notification-setting
 * dialog through onOptionsItemSelected with a fake menu item. The dialog's options are read from
 * its llChooser layout. Picking the second option and confirming must make the backend report a
 * weekly interval, and reopening the dialog must show that option checked.
 */
package com.melnotix.my.dash.ui.savedsearch

import android.content.DialogInterface
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Saved-search alerts: the chosen interval reaches the backend and is kept, so the setting opens on it again. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchAlertJobTest : LocalBackendTest() {

    @Test
    fun chosenIntervalIsSentAndKept() {
        signInAs("6001")
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_notification_setting))
        chooser()[1].performClick() // Weekly
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { interval() == "weekly" })

        // Each retry opens a fresh dialog, reads the second option's check state and dismisses the
        // dialog before returning, so dialogs do not pile up while the stored interval arrives.
        assertTrue(idleUntil {
            activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_notification_setting))
            val checked = chooser()[1].isChecked
            latestDialog().dismiss()
            checked
        })
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Maps each child of the chooser layout, in layout order, to its chooser_text view, so index 1
     * is the second option.
     */
    private fun chooser(): List<CheckedTextView> {
        val options = latestDialog().findViewById<LinearLayout>(R.id.llChooser)!!
        return (0 until options.childCount).map { options.getChildAt(it).findViewById(R.id.chooser_text) }
    }

    /** The signed-in user's alert interval as the backend holds it. */
    private fun interval(): String =
        ask("/hornbill/v1/users/6001/configs")["data"].asJsonObject["attributes"].asJsonObject["interval"].asString
}
