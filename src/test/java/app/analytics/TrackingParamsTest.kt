/*
 * Checks how TrackingParams turns a location JSON object into a tracking label, and how it builds
 * an area key from a region and a subregion value. Each test builds its input with the location
 * helper and compares the exact string returned.
 */
package app.analytics

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingParamsTest {

    /**
     * Builds a JSONObject with every pair put as a string value. A later pair with the same key
     * overwrites an earlier one.
     */
    private fun location(vararg pairs: Pair<String, String>) =
        JSONObject().apply { pairs.forEach { put(it.first, it.second) } }

    @Test
    fun locationLabelFollowsAreaRegionAndSubregionSelection() {
        // The neighbouring area wins over any subregion list.
        assertEquals(
            "neighbouring",
            TrackingParams.getLocationLabel(
                location("selectedAreaKey" to "nearby", "selectedSubregionId" to "5,6")
            )
        )
        // A region without subregions reports the "all" label.
        assertEquals("all", TrackingParams.getLocationLabel(location("selectedRegionId" to "4")))
        // Subregions are re-joined with ", ".
        assertEquals(
            "5, 6",
            TrackingParams.getLocationLabel(
                location("selectedRegionId" to "4", "selectedSubregionId" to "5,6")
            )
        )
    }

    @Test
    fun areaKeyPrefersSubregionOverRegion() {
        // Both values are given here, so the subregion "12" is used with the a_ prefix and the
        // region is ignored.
        assertEquals("a_12", TrackingParams.buildAreaKey("4", "12"))
        // A subregion of one space counts as absent, so the region is used instead: lower-cased,
        // its space turned into an underscore, and given the l_ prefix.
        assertEquals("l_kuala_lumpur", TrackingParams.buildAreaKey("Kuala Lumpur", " "))
    }
}
