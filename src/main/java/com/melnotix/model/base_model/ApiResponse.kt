/*
 * Pairs a Data envelope with an optional meta object of any type.
 */
package com.melnotix.model.base_model

data class ApiResponse<A, M>(
    var data: Data<A>,
    var meta: M?
)
