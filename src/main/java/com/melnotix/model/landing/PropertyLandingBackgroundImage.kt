/*
 * Wraps the mobile image settings for a property landing background.
 */
package com.melnotix.model.landing

data class PropertyLandingBackgroundImage(
    val mobile: PropertyLandingMobile
)
