package mapper

import com.melnotix.model.category.Category

/**
 * Prepares the category tree from the API: each category gets its parent's id and name and its
 * depth, and every category with an id is kept in a flat map for lookups by id.
 */
object CategoryMapper {

    private val singleList = HashMap<String, Category>()

    /**
     * Walks the tree (subcategories and values) and returns the same list. The flat map read by
     * [buildSingleListHashMap] is rebuilt from it.
     */
    fun mapValues(values: List<Category>): List<Category> {
        singleList.clear()
        values.forEach { mapCategory(it, null, 0) }
        return values
    }

    fun buildSingleListHashMap(): HashMap<String, Category> = HashMap(singleList)

    private fun mapCategory(category: Category, parent: Category?, level: Int) {
        if (parent != null && parent.id.isNotEmpty()) {
            category.parentId = parent.id
            category.parentName = parent.name
        }
        category.level = level
        if (category.id.isNotEmpty()) {
            singleList[category.id] = category
        }
        category.subCategories?.forEach { mapCategory(it, category, level + 1) }
        category.value?.forEach { mapCategory(it, parent, level) }
    }
}
