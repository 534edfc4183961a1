/*
 * Launches CategoryActivity and waits for the first RecyclerView in its window to show categories.
 * It then calls the activity's click handler directly with position 0 and the
 * SearchQuery.selectedCategory value set during loading. It checks that the activity returns
 * RESULT_OK and finishes.
 */
package com.melnotix.my.dash.ui.category

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.model.listing.SearchQuery
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pick a category. The screen lists the backend's categories; a tap adds one to the search. */
@RunWith(RobolectricTestRunner::class)
class CategoryJobTest : LocalBackendTest() {

    @Test
    fun listsCategoriesAndPicksOne() {
        // The activity is started without an intent, so it has to load its categories by itself.
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        val list = findList(activity.window.decorView)!!
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // The category comes from the shared SearchQuery state, and the call below fails at the !!
        // if loading left it null.
        val picked = SearchQuery.selectedCategory
        // A throwaway TextView stands in for the tapped row, since the handler is called directly
        // rather than through a click.
        activity.onCategoryItemClick(android.widget.TextView(activity), 0, picked!!)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /**
     * Searches depth-first and returns the first RecyclerView found, or null if there is none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
