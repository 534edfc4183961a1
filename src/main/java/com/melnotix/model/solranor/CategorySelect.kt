package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so any of them may be absent.
 */
data class CategorySelect (
		@c_2("attributes") var attributes : Attributes? = null,
		@c_2("id") var id : String? = null,
		@c_2("type") var type : String? = null
)
