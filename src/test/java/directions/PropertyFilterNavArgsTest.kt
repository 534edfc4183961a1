package directions

import apartment.directory.PropertyLandingFilterFragmentArgs
import app.navargs.BuildingDetailFragmentDirections
import app.navargs.BuildingGalleryFragmentArgs
import navigation.ApartmentDirectoryFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyFilterNavArgsTest {

    @Test
    fun filterActionsReachTheFilterFragmentArgs() {
        val fromLanding = PropertyLandingFragmentDirections.actionPropertyCommonFragment(3, "1010")
        val landingArgs = PropertyLandingFilterFragmentArgs.fromBundle(fromLanding.arguments)
        assertEquals(3, landingArgs.position)
        assertEquals("1010", landingArgs.parentId)

        val fromDirectory = ApartmentDirectoryFragmentDirections.actionToApartmentDirectoryFilter(0, "")
        val directoryArgs = PropertyLandingFilterFragmentArgs.fromBundle(fromDirectory.arguments)
        assertEquals(0, directoryArgs.position)
        assertEquals("", directoryArgs.parentId)
    }

    @Test
    fun galleryActionCarriesTheSelectedPhoto() {
        val action = BuildingDetailFragmentDirections.actionBuildingDetailToGallery(4)
        assertEquals(4, BuildingGalleryFragmentArgs.fromBundle(action.arguments).selectedPosition)
    }
}
