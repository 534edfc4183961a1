package app.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryNormalizerTest {

    /** The item category label, built as the item tracking builds it from a category's name. */
    private fun label(name: String) = CategoryNormalizer.cleanDescription(CategoryNormalizer.stripAllWord(name))

    @Test
    fun onlyTheLeadingWordAllIsDroppedFromACategoryName() {
        assertEquals("residential", label("All Residential"))
        assertEquals("small_office", label("Small Office"))
    }
}
