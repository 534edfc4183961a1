package com.melnotix.my.dash.ui.favourite

import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.AdViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My favourites: the list shows the signed-in user's favourites from the backend; a tap opens the ad. */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobTest : LocalBackendTest() {

    /** Signed in as the stand-in's user 7002, who has two favourites. */
    @Before
    fun signIn() = signInAs("7002")

    @Test
    fun listsFavouritesAndOpensOne() {
        val activity = Robolectric.buildActivity(FavouritesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerviewFavourite)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        activity.onItemClick(list, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AdViewActivity::class.java.name, next.component?.className)
        assertEquals(arrayListOf("5004", "5002"), next.getStringArrayListExtra("all_list_id"))
    }
}
