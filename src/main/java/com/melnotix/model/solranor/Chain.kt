/*
 * Gson fills a dependency name, a dormant behaviour and a values list, all defaulting to null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Chain (

		@SerializedName("dependency") var dependency : String? = null,
		@SerializedName("dormant_behaviour") var dormantBehaviour : String? = null,
		@SerializedName("values") var values : List<String>? = null
)
