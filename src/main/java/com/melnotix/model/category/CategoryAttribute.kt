/*
 * Wraps one Categories instance as a category attribute.
 */
package com.melnotix.model.category

data class CategoryAttribute(
	val category: Categories
)
