/*
 * Gson maps one record's id, type and nested attributes here, and each defaults to null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class CategorySelect (
		@SerializedName("attributes") var attributes : Attributes? = null,
		@SerializedName("id") var id : String? = null,
		@SerializedName("type") var type : String? = null
)
