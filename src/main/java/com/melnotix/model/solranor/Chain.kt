package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable with null defaults; callers must check each.
 */
data class Chain (

		@c_2("dependency") var dependency : String? = null,
		@c_2("dormant_behaviour") var dormantBehaviour : String? = null,
		@c_2("values") var values : List<String>? = null
)
