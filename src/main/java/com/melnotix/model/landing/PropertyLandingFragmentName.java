/*
 * Three plain constants with no fields; only their names and ordinals tell them apart.
 */
package com.melnotix.model.landing;

public enum PropertyLandingFragmentName {
    LISTING_SEARCH,
    PROPERTY_LANDING_SEARCH,
    PROPERTY_LANDING_FILTER_LOCATION
}
