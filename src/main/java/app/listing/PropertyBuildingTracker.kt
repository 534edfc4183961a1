/*
 * Builds analytics bundles for property building pages, apartment directory and home pages, and
 * listing clicks, then logs each under an event category. Private builders supply the shared
 * fields, public track methods add interaction type, action step and item category, and each send
 * helper logs through a new AnalyticsTracker. trackBuildingName logs nothing and only stores page
 * extras in PageTrackingState. trackGaClick takes its event name and parameters from the
 * GAClickId.
 */
package app.listing

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics.CategoryNormalizer
import app.analytics.EventCategory
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.PageTrackingState
import com.melnotix.model.building.ApartmentDetailResponse
import com.melnotix.model.building.GAClickId

class PropertyBuildingTracker {

  /**
   * Base bundle for listing-page clicks, sent under apartment details by trackApartmentDetails.
   */
  private fun buildListClickBundle(): Bundle {
    return Bundle().apply {
      putString("main_category", "2000 | properties")
      putString("page_type", PageName2.AD_LIST.value)
      putString("description", "Apartment detail clicks on listing page")
    }
  }

  /**
   * Base bundle shared by the building-page events; callers add interaction_type, action_step and
   * usually item_category2_.
   */
  private fun buildBuildingPageBundle(): Bundle {
    return Bundle().apply {
      putString("main_category", "2000 | properties")
      putString("page_type", PageName2.BUILDING_PAGE.value)
      putString("description", "Property building page interactions")
    }
  }

  /**
   * Unlike the other builders, the page type and description come from the caller, so the same
   * bundle serves both directory and home-page clicks.
   */
  private fun buildApartmentBundle(
    interactionType: EventLabel,
    actionStep: String,
    pageType: PageName2,
    description: EventLabel
  ): Bundle {
    return Bundle().apply {
      putString("main_category", "2000 | properties")
      putString("item_category_", "2020 | apartment_condominiums")
      putString("item_category2_", EventLabel.NONE.value)
      putString("interaction_type", interactionType.value)
      putString("action_step", actionStep)
      putString("page_type", pageType.value)
      putString("description", description.value)
    }
  }

  private fun sendApartmentDetails(bundle: Bundle) {
    AnalyticsTracker().logEnumEvent(EventCategory.APARTMENT_DETAILS, bundle)
  }

  private fun sendDirectoryList(bundle: Bundle) {
    AnalyticsTracker().logEnumEvent(EventCategory.APARTMENT_DIRECTORY_LIST, bundle)
  }

  private fun sendBuildingPage(bundle: Bundle) {
    AnalyticsTracker().logEnumEvent(EventCategory.PROPERTY_BUILDING_PAGE, bundle)
  }

  private fun sendHomePage(bundle: Bundle) {
    AnalyticsTracker().logEnumEvent(EventCategory.PROPERTY_HOME_PAGE, bundle)
  }

  /**
   * Only stores the cleaned building name as page extras for later events; screenName,
   * interactionType and description are not used. A null or blank name passes an empty Bundle
   * instead.
   */
  fun trackBuildingName(
    screenName: PageName2,
    interactionType: EventLabel?,
    buildingName: String?,
    description: EventLabel?
  ) {
    if (!buildingName.isNullOrBlank()) {
      val cleanName = CategoryNormalizer.cleanTitle(buildingName)
      PageTrackingState.obtainInstance().addExtras(
        bundleOf("building_name" to cleanName)
      )
    } else {
      PageTrackingState.obtainInstance().addExtras(Bundle())
    }
  }

  /**
   * Each parameter is stored as a string, except a non-null subarea that parses as an integer,
   * which is stored as an Int: "12" gives 12, "abc" stays "abc". A null id logs an empty bundle
   * under the building-page category name.
   */
  fun trackGaClick(id: GAClickId?) {
    val bundle = Bundle()
    id?.let {
      it.params?.forEach { param ->
        if (param.key == "subarea" && param.value != null) {
          try {
            bundle.putInt(param.key, param.value!!.toInt())
          } catch (e: NumberFormatException) {
            bundle.putString(param.key, param.value)
          }
        } else {
          bundle.putString(param.key, param.value)
        }
      }
    }
    AnalyticsTracker().logEvent(id?.event ?: EventCategory.PROPERTY_BUILDING_PAGE.value, bundle)
  }

  /**
   * price_ is added only when integer is given.
   */
  fun trackInteraction(
    interactionType: EventLabel,
    itemCategory: ListingType,
    actionStep: String,
    integer: Int? = null
  ) {
    val bundle = buildBuildingPageBundle()
    bundle.putString("interaction_type", interactionType.value)
    bundle.putString("action_step", actionStep)
    bundle.putString("item_category2_", itemCategory.value)
    integer?.let { bundle.putInt("price_", it) }
    sendBuildingPage(bundle)
  }

  fun trackViewAll(interactionType: EventLabel, itemCategory: ListingType) {
    val bundle = buildBuildingPageBundle()
    bundle.putString("interaction_type", interactionType.value)
    bundle.putString("action_step", "view_all")
    bundle.putString("item_category2_", itemCategory.value)
    sendBuildingPage(bundle)
  }

  /**
   * A null agent name sends the event with only the base fields.
   */
  fun trackViewAgent(agentName: String?) {
    val bundle = buildBuildingPageBundle()
    agentName?.let {
      bundle.putString("interaction_type", EventLabel.VIEW_AGENT.value)
      bundle.putString("action_step", it)
      bundle.putString("item_category2_", EventLabel.NONE.value)
    }
    sendBuildingPage(bundle)
  }

  fun trackApartmentDirectoryClick(
    interactionType: EventLabel,
    actionStep: String,
    pageType: PageName2,
    description: EventLabel
  ) {
    val bundle = buildApartmentBundle(interactionType, actionStep, pageType, description)
    sendDirectoryList(bundle)
  }

  /**
   * Both the action step and the building name pass through cleanTitle, with null treated as empty
   * text.
   */
  fun trackApartmentDetails(
    interactionType: String,
    actionStep: String?,
    itemCategory2: ListingType,
    buildingName: String?
  ) {
    val bundle = buildListClickBundle()
    bundle.putString("interaction_type", interactionType)
    bundle.putString("action_step", CategoryNormalizer.cleanTitle(actionStep ?: ""))
    bundle.putString("item_category2_", itemCategory2.value)
    bundle.putString("properties_building_name", CategoryNormalizer.cleanTitle(buildingName ?: ""))
    sendApartmentDetails(bundle)
  }

  /**
   * The action step is the cleaned name plus "_map_click"; a null name sends only the base fields.
   */
  fun trackShowMap(buildingName: String?) {
    val bundle = buildBuildingPageBundle()
    buildingName?.let {
      val cleanName = CategoryNormalizer.cleanTitle(it)
      bundle.putString("interaction_type", EventLabel.SHOW_MAP.value)
      bundle.putString("action_step", cleanName + "_map_click")
      bundle.putString("item_category2_", EventLabel.NONE.value)
    }
    sendBuildingPage(bundle)
  }

  /**
   * No item_category2_ is set here, and a null prefix appears in the action step as the text
   * "null" through string templating.
   */
  fun trackNearbyProperties(description: String?, prefix: String?) {
    val bundle = buildBuildingPageBundle()
    bundle.putString("interaction_type", EventLabel.NEARBY_PROPERTIES.value)
    bundle.putString("item_category_", "2020 | apartment_condominiums")
    val cleanDesc = CategoryNormalizer.cleanDescription(description ?: "")
    bundle.putString("action_step", "$prefix | $cleanDesc")
    sendBuildingPage(bundle)
  }

  fun trackApartmentHomeClick(
    interactionType: EventLabel,
    actionStep: String,
    pageType: PageName2,
    description: EventLabel
  ) {
    val bundle = buildApartmentBundle(interactionType, actionStep, pageType, description)
    sendHomePage(bundle)
  }

  /**
   * region is sent as "id | name", and missing fields fall back to the NONE label. subarea is an
   * Int when the subregion ID exists and the NONE label as text otherwise, so its type differs
   * between events.
   */
  fun trackReadMore(response: ApartmentDetailResponse?) {
    val bundle = buildBuildingPageBundle()
    bundle.putString("interaction_type", EventLabel.ABOUT_PROPERTY.value)
    bundle.putString("action_step", "click_read_more")
    bundle.putString("item_category2_", EventLabel.NONE.value)
    val regionId = response?.attributes?.regionId ?: EventLabel.NONE.value
    val regionName = CategoryNormalizer
        .cleanTitle(response?.attributes?.regionName ?: EventLabel.NONE.value)
    bundle.putString("region", "$regionId | $regionName")
    response?.attributes?.subRegionId?.let {
      bundle.putInt("subarea", it)
    } ?: run {
      // This branch runs only when subRegionId is null, so it always writes the NONE label.
      bundle.putString("subarea", (response?.attributes?.subRegionId ?: EventLabel.NONE.value).toString())
    }

    val buildingName = response?.attributes?.buildingName ?: EventLabel.NONE.value
    bundle.putString("properties_building_name", CategoryNormalizer.cleanTitle(buildingName))
    sendBuildingPage(bundle)
  }
}
