/*
 * Sealed states for a property detail request: a Loading singleton, a Success wrapping a
 * CommonData list of property summaries, or an Error with a message.
 */
package com.melnotix.model.solranor

import com.melnotix.model.common.CommonData
import com.melnotix.model.listing.property.PropertySummaryData

sealed interface PropertyDetailState {
    object Loading : PropertyDetailState
    data class Success(var propertyDetails: CommonData<List<PropertySummaryData>>) : PropertyDetailState
    data class Error(var message: String) : PropertyDetailState
}
