package ad.view.adapter

import com.melnotix.model.adview.AdListId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdListDiffCallbackTest {

    private val callback = AdListDiffCallback()

    @Test
    fun adThatFinishedFetchingIsANewItemWithTheSameContent() {
        val fetching = AdListId("1001", isFetching = true)
        val fetched = AdListId("1001", isFetching = false)

        // the pager swaps the page once the ad is loaded, yet its content stays the same ad
        assertFalse(callback.areItemsTheSame(fetching, fetched))
        assertTrue(callback.areContentsTheSame(fetching, fetched))
        assertTrue(callback.areItemsTheSame(fetched, AdListId("1001", isFetching = false)))
        assertFalse(callback.areContentsTheSame(fetched, AdListId("1002", isFetching = false)))
    }
}
