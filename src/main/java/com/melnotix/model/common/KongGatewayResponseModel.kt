/*
 * Generic response wrapper in which data, ads and included share type D, while meta is a nullable
 * M.
 */
package com.melnotix.model.common

data class KongGatewayResponseModel<out D, out M>(
    val data: D,
    val ads: D,
    val included: D,
    val meta: M?
)
