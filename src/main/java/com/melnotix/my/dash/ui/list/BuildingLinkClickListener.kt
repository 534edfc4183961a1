/*
 * Handles a tap on a listing's building link. It first logs the property's propName as an
 * apartment-name event on the ad-list page. It then opens BuildingLandingActivity from the search
 * activity, passing the property's buildingId.
 */
package com.melnotix.my.dash.ui.list

import android.content.Intent
import android.view.View
import com.melnotix.model.listing.Property
import com.melnotix.my.dash.ui.building.BuildingLandingActivity
import app.analytics.EventLabel
import app.analytics.PageName2
import app.listing.ListingType
import app.listing.PropertyBuildingTracker

class BuildingLinkClickListener(
    private val property: Property,
    private val activity: ListingSearchActivity,
) : Function1<@JvmSuppressWildcards View, @JvmSuppressWildcards Unit> {
    override fun invoke(button: View) {
        PropertyBuildingTracker().trackBuildingName(
            PageName2.AD_LIST,
            EventLabel.APARTMENT_NAME,
            property.propName,
            null,
        )
        // The launch uses the activity given to the constructor; the tapped view is not read.
        val intent = Intent(activity, BuildingLandingActivity::class.java)
        intent.putExtra("buildingId", property.buildingId)
        activity.startActivity(intent)
    }
}
