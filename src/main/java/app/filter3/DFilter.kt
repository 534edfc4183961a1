/*
 * Immutable filter row with all fields nullable; id defaults to 0 and T types the selected
 * attribute.
 */
package app.filter3

data class DFilter<T> (
        val id: Int? = 0,
        val filterTitle: String? = null,
        val isSelected: Boolean? = null,
        val filterCount: Int? = null,
        val selectedFilterAttribute: T? = null,
        val parentOf: String? = null,
        val childOf: String? = null,
        val isRowVisible: Boolean? = null,
        val refOfItem: String? = null
)
