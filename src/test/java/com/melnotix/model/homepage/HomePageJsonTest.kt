package com.melnotix.model.homepage

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageJsonTest {

    private val homeJson = """
        {
          "data": [
            {
              "id": 3,
              "type": "categories",
              "tag": "home_categories",
              "attributes": {
                "title": "Browse categories",
                "shown_after_login": true,
                "total_items": 2,
                "adview_deeplink": "app://view",
                "features": [
                  {"badge": true, "deeplink": "app://list?cg=1020", "icon": "car.png", "label": "Cars", "type": "link"}
                ],
                "categories": [
                  {"icon": "prop.png", "id": "2000", "label": "Property", "extraparam": "o=1", "link": "app://list?cg=2000"}
                ]
              }
            }
          ],
          "meta": {"icon_url": "https://icons.test/", "api_url": "https://api.test/", "retention_hour": 6, "version": 12}
        }
    """.trimIndent()

    @Test
    fun homeFeedJsonMapsSnakeCaseKeysOntoTheModel() {
        val home = Gson().fromJson(homeJson, HomePage::class.java)

        val section = home.data!!.single()
        assertEquals(3, section.id)
        assertEquals("home_categories", section.tag)
        val attributes = section.attributes!!
        assertTrue(attributes.shownAfterLogin)
        assertEquals(2, attributes.totalItems)
        assertEquals("app://view", attributes.adviewDeeplink)
        val feature = attributes.features!!.single()
        assertTrue(feature.badge)
        assertEquals("app://list?cg=1020", feature.deeplink)
        val category = attributes.categories!!.single()
        assertEquals("o=1", category.extraParam)
        assertEquals("2000", category.id)
        assertEquals("https://icons.test/", home.meta!!.iconUrl)
        assertEquals(6, home.meta!!.retentionHour)
        assertEquals(12, home.meta!!.version)
    }
}
