/*
 * Generic record wrapper pairing a type and id with typed attributes.
 */
package com.melnotix.model.common

data class CommonData<A>(
    var type: String,
    val id: String,
    val attributes: A,
    val links: CustomLinks?,
    var modelVersion: String?
)
