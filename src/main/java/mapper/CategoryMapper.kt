package mapper

import com.melnotix.model.category.Category

/**
 * Prepares the category tree read from the mask API: each subcategory learns its parent's id and
 * name and its depth, and every category is kept by id for [buildSingleListHashMap].
 */
object CategoryMapper {

    private val singleList = HashMap<String, Category>()

    /** Returns the same list, its categories filled in; the lookup map is rebuilt from it. */
    fun mapValues(values: List<Category>): List<Category> {
        singleList.clear()
        values.forEach { mapCategory(it, 0) }
        return values
    }

    private fun mapCategory(category: Category, level: Int) {
        category.level = level
        singleList[category.id] = category
        category.subCategories.orEmpty().forEach { subCategory ->
            subCategory.parentId = category.id
            subCategory.parentName = category.name
            mapCategory(subCategory, level + 1)
        }
    }

    /** Every category of the last [mapValues] call, keyed by id. */
    fun buildSingleListHashMap(): HashMap<String, Category> = HashMap(singleList)
}
