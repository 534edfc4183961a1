package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both key and value are nullable, so readers must handle either one missing.
 */
data class GAKeyValueObject(
	@c_2("key") val key: String?,
	@c_2("value") val value: String?
)
