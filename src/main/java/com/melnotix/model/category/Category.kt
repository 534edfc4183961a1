/*
 * Category tree node: Gson maps sub_key and subcategory, while state and level track collapse and
 * depth.
 */
package com.melnotix.model.category

import com.google.gson.annotations.SerializedName

data class Category(
	val id: String,
	var parentId: String = "",
	var parentName: String = "",
	val key: String,
	val name: String,
	@SerializedName("sub_key") val subKey: List<SubKey>?,
	@SerializedName("subcategory") var subCategories: List<Category>,
	var value: List<Category>,
	var state: Boolean = STATE.COLLAPSE.state,
	var level: Int = 0
) {
	/**
	 * Wrapper node: only value and level are set; strings are empty and subKey is null.
	 */
	constructor(value: List<Category>, level: Int) : this(
		"", "", "", "", "", null, ArrayList(), value,
		STATE.COLLAPSE.state, level
	)

	/**
	 * Id and sub keys only; level defaults to 0 and the node starts collapsed.
	 */
	constructor(id: String, subKey: List<SubKey>?) : this(
		id, "", "", "", "", subKey, ArrayList(),
		ArrayList(), STATE.COLLAPSE.state
	)
}
