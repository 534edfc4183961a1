package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList
import java.util.HashMap

data class Component (
		@c_2("id") var id : String? = null,
		@c_2("parent") var parent : String? = null,
		@c_2("match") var match : ArrayList<HashMap<String,Any>> = arrayListOf()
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
