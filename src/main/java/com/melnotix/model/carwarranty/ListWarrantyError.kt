/*
 * Wraps a list of errors whose sources are warranty parameters and codes.
 */
package com.melnotix.model.carwarranty

import com.melnotix.model.common.ErrorModel

data class ListWarrantyError(val errors: List<ErrorModel<WarrantyErrorSource>>)
