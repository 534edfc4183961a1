/*
 * Holds one key and value pair read by Gson; either may be null.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class GAKeyValueObject(
	@SerializedName("key") val key: String?,
	@SerializedName("value") val value: String?
)
