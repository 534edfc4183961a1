/*
 * Pairs a prompt action, empty by default, with an untyped user selection.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Confirmation (
		@SerializedName("prompt_action") var promptAction : String = "",
		@SerializedName("user_select") var userSelect : Any?
)
