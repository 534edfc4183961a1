/*
 * Category list with its filter, model version and a string-keyed lookup map.
 */
package com.melnotix.model.category

data class Categories(
	val filter: CategoryFilter,
	var values: List<Category>,
	var modelVersion: String?,
	var singleListHashMap: HashMap<String, Category>
)
