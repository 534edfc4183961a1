package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * userSelect has no default, so it must always be passed.
 */
data class Confirmation (
		@c_2("prompt_action") var promptAction : String = "",
		@c_2("user_select") var userSelect : Any?
)
