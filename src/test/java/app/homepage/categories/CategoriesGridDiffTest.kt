/*
 * Checks the categories grid built from a parsed home page: the footer that gets appended, and the
 * diff callback that decides which tiles a list update rebinds. readGrid parses a fixed page of
 * two categories with the first label as a parameter, so two grids differ only in that label.
 */
package app.homepage.categories

import com.google.gson.Gson
import com.melnotix.model.homepage.HomePage
import com.melnotix.model.homepage.getListCategoriesGridWithFooter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesGridDiffTest {

    /**
     * Returns a mutable copy of the parsed categories. The !! calls fail the test if any level of
     * the page is missing.
     */
    private fun readGrid(carsLabel: String) = Gson().fromJson(
        """
        {"data": [{"id": 3, "type": "categories", "tag": "home_categories", "attributes": {
          "categories": [
            {"icon": "car.png", "id": "1020", "label": "$carsLabel", "link": "app://list?cg=1020"},
            {"icon": "prop.png", "id": "2000", "label": "Property", "link": "app://list?cg=2000"}
          ]}}]}
        """.trimIndent(),
        HomePage::class.java
    ).data!![0].attributes!!.categories!!.toMutableList()

    @Test
    fun gridGetsOneSeeAllFooterAndTilesAreReboundOnlyWhenTheirContentChanges() {
        // The footer step is applied twice, yet the size is 3 (two tiles plus one footer), so a
        // second call must not add another footer.
        val grid = getListCategoriesGridWithFooter(getListCategoriesGridWithFooter(readGrid("Cars")))
        assertEquals(3, grid.size)
        assertTrue(grid.last().isFooter)

        val renamed = readGrid("Cars & Trucks")
        val diff = CategoriesDiffCallback()
        // Same id with a changed label means the same item with different contents, so only that
        // tile is rebound; the unchanged second tile compares equal.
        assertTrue(diff.areItemsTheSame(grid[0], renamed[0]))
        assertFalse(diff.areContentsTheSame(grid[0], renamed[0]))
        assertTrue(diff.areContentsTheSame(grid[1], renamed[1]))
        assertFalse(diff.areItemsTheSame(grid[0], grid[1]))
    }
}
