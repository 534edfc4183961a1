package com.melnotix.insertad

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.InsertAdPagerBaseBinding
import backend.LocalBackendTest
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.auth.NuAuthAccount
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** New apartment project: the server-driven form loads and the pager shows its sections. */
@RunWith(RobolectricTestRunner::class)
class NewApartmentSubmissionJobTest : LocalBackendTest() {

    /** Signs in as the stand-in's user 1, as the program keeps an account after a login. */
    @Before
    fun signIn() = signIn(NuAuthAccount("1", "aina@example.com", "Aina", "Rahman", "access-1", "refresh-1", "legacy-1", "iris-1"))

    @Test
    fun formShowsItsSections() {
        // As NewApartmentNavigator opens it from the insert-ad form.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewApartmentSubmissionActivity::class.java)
        val activity = Robolectric.buildActivity(NewApartmentSubmissionActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<InsertAdPagerBaseBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
        assertTrue(idleUntil { binding.insertAdPager.adapter != null })
        assertEquals(2, binding.insertAdPager.adapter?.itemCount)
        assertEquals(setOf(0, 1), SolraNorStore.helper.pageData.value?.keys)
        assertEquals("structure/form/new_apartment/page/2", SolraNorStore.helper.pageUrlMap[1])
    }
}
