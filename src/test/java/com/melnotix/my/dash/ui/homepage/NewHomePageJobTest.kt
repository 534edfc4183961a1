package com.melnotix.my.dash.ui.homepage

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.MainDrawerBinding
import backend.LocalBackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Browse the home feed: the home screen, as the splash screen opens it, lists the sections the backend serves. */
@RunWith(RobolectricTestRunner::class)
class NewHomePageJobTest : LocalBackendTest() {

    @Test
    fun homeListShowsBackendSections() {
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().get()
        val root = home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val list = DataBindingUtil.getBinding<MainDrawerBinding>(root)!!.recyclerView
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 4 })
    }
}
