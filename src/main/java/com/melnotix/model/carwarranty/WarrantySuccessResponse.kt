/*
 * Pairs a resource state with optional warranty attributes data, which defaults to null.
 */
package com.melnotix.model.carwarranty

import com.melnotix.model.ResourceState
import com.melnotix.model.base_model.Data

data class WarrantySuccessResponse(
    val resourceState: ResourceState,
    val data: Data<WarrantyResponseAttributes>? = null
)
