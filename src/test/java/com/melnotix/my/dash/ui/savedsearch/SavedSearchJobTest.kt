package com.melnotix.my.dash.ui.savedsearch

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import savedsearch.list.SavedSearchAdapter
import java.time.Duration

/** My saved searches: the list shows the backend's; a batch delete removes the picked one; a tap opens a search. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchJobTest : LocalBackendTest() {

    @Before
    fun signIn() = signInAs("7002")

    @Test
    fun listsOpensAndBatchDeletesSavedSearches() {
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSaveSearch)!!
        val loading = activity.supportFragmentManager.findFragmentById(R.id.fragmentLoadingSavedSearch)!!
        val count = activity.findViewById<TextView>(R.id.tvSaveSearchCount)
        // Each answered page of the list (the first, then an empty second) puts it back in view
        // mode: the list is used once the count shows and no page has been loading for a while.
        var held = 0
        assertTrue(idleUntil {
            held = if (list.adapter?.itemCount == 2 && !loading.isVisible && count.text.startsWith("2 of")) held + 1 else 0
            held == 10
        })

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete_multiple))
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(1) != null && !loading.isVisible })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.deleteClickHandle(list)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { savedSearchNames() == listOf("Cars - Central Region") })

        // Opening a search also marks it seen on the server: it comes last, so that no answer to it
        // lands while the list is in delete mode.
        assertTrue(idleUntil { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null && !loading.isVisible })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DeepLinkHelperActivity::class.java.name, opened.component?.className)
        assertEquals("category=1020&region=2", opened.data?.query)
    }

    @Test
    fun swipeDeleteInEditModeDeletesOnlyTheSwipedSearch() {
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSaveSearch)!!
        val loading = activity.supportFragmentManager.findFragmentById(R.id.fragmentLoadingSavedSearch)!!
        var held = 0
        assertTrue(idleUntil {
            held = if (list.adapter?.itemCount == 2 && !loading.isVisible) held + 1 else 0
            held == 10
        })

        // Pick the second search for a batch delete, then swipe the first away and confirm it.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete_multiple))
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(1) != null && !loading.isVisible })
        val picked = (list.adapter as SavedSearchAdapter).getSavedSearchAt(1)!!.name
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        swipeLeft(list, list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { savedSearchNames().size < 2 })
        assertEquals(listOf(picked), savedSearchNames())
    }

    @Test
    fun swipeDeleteThatFailsKeepsTheSearchListed() {
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSaveSearch)!!
        val loading = activity.supportFragmentManager.findFragmentById(R.id.fragmentLoadingSavedSearch)!!
        var held = 0
        assertTrue(idleUntil {
            held = if (list.adapter?.itemCount == 2 && !loading.isVisible) held + 1 else 0
            held == 10
        })

        // Offline, the first search is swiped away and the delete confirmed: it fails, so both stay listed.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        swipeLeft(list, list.findViewHolderForAdapterPosition(0)!!.itemView)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The failure's message.
        val failure = { ShadowDialog.getShownDialogs().firstOrNull { it is AlertDialog && it != confirm && it.isShowing } as AlertDialog? }
        assertTrue(idleUntil { failure() != null })
        assertEquals(listOf("Cars - Central Region", "Laptop - South Region"), shownNames(list))

        // Online again, the same swipe deletes it.
        failure()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        goOnline()
        swipeLeft(list, list.findViewHolderForAdapterPosition(0)!!.itemView)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        assertEquals(listOf("Laptop - South Region"), shownNames(list))
    }

    /** The names on the rows the list shows, top to bottom. */
    private fun shownNames(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvSaveSearchName).text.toString() }

    /** A finger drags [row] leftwards across the whole list and lifts. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, list.width - 10f, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, list.width - 10f - step * list.width / 10f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 0f, y, 0))
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** The signed-in user's saved searches as the backend holds them. */
    private fun savedSearchNames(): List<String> =
        ask("/hornbill/v1/saved-search?offset=0&limit=20").getAsJsonArray("data").map { it.asJsonObject["attributes"].asJsonObject["name"].asString }
}
