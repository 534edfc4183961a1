package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.HashMap

data class Component (
		@SerializedName("id") var id : String? = null,
		@SerializedName("parent") var parent : String? = null,
		@SerializedName("match") var match : ArrayList<HashMap<String,Any>> = arrayListOf()
) {
		/** Returns the part of [tag] after the first "/", or "" when [tag] is null. */
		fun getTemplateName(tag: String?): String {
				if (tag != null) {
						// With no "/", indexOf returns -1, so the whole tag is returned; "a/b/c"
						// gives "b/c".
						return tag.substring(tag.indexOf("/") + 1, tag.length)
				}
				return ""
		}
}
