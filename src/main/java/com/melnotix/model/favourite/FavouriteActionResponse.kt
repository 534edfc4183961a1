/*
 * Pairs a ResourceState for an action with its nullable response.
 */
package com.melnotix.model.favourite

import com.melnotix.model.ResourceState

data class FavouriteActionResponse<out T>(val actionNetwork: ResourceState, val response: T?)
