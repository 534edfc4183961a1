/*
 * Finds a default category, and the path to a chosen category, within a nested category tree,
 * reading filters from the shared SearchQuery.searchParams. Both public functions walk the tree
 * depth-first, and getDefaultCategory also writes SearchQuery.defaultSelectedCategory.
 */
package app.search.filter

import com.melnotix.model.category.Category
import com.melnotix.model.listing.SearchQuery

class CategoryFilterHelper {

    companion object {

        /**
         * Collects leaf categories depth-first in tree order; subCategories are followed before
         * value, and an item with neither counts as a leaf.
         */
        private fun flattenLeafCategories(data: List<Category>): List<Category> {
            val result = mutableListOf<Category>()
            for (item in data) {
                if (!item.subCategories.isNullOrEmpty()) {
                    result.addAll(flattenLeafCategories(item.subCategories))
                } else if (item.value.isNullOrEmpty()) {
                    result.add(item)
                } else {
                    result.addAll(flattenLeafCategories(item.value))
                }
            }
            return result
        }

        fun getDefaultCategory(data: List<Category>): Category {
            val defList = flattenLeafCategories(data)
            // Needs at least one leaf, since the first one is read unconditionally and also stored
            // as the global default selection.
            SearchQuery.defaultSelectedCategory = defList[0]
            var defCategory = defList[0]
            if (SearchQuery.searchParams.containsKey(SearchQuery.defaultCategoryFilterKey)) {
                val validOptions = defList.filter {
                    SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey] == it.id
                }
                if (validOptions.size == 1) {
                    defCategory = validOptions[0]
                } else {
                    // Several leaves share the id, so their sub keys break the tie; an option with
                    // no sub keys never matches, and if none matches the first one wins. Example:
                    // with no type entry in params, a leaf needing type=rent fails, while one
                    // whose type value is blank matches and is chosen.
                    val bestMatch = validOptions.find { option ->
                        // Every sub key of the option must agree with the search params
                        var match = false
                        for (subKey in option.subKey.orEmpty()) {
                            val searchParams = SearchQuery.searchParams
                            match = if (searchParams.containsKey(subKey.key) && searchParams[subKey.key] == subKey.value) {
                                true
                            } else if (!searchParams.containsKey(subKey.key)) {
                                subKey.value.isNullOrBlank()
                            } else {
                                false
                            }
                            if (!match) break
                        }
                        match
                    }

                    defCategory = bestMatch ?: validOptions[0]
                }
            }
            return defCategory
        }

        fun getPathToCategory(
            data: List<Category>,
            selectedCategory: Category,
            depth: Int
        ): List<Category> {
            // The path is rebuilt during the walk: a category whose level is not greater than
            // depth clears it, and categories with ids are appended. The loop stops once the
            // selected category is in the list, so a found path ends with that category.
            val selectedPath = mutableListOf<Category>()
            for (category in data) {
                if (selectedPath.any { it == selectedCategory }) break
                if (category.level <= depth) selectedPath.clear()
                if (!category.id.isNullOrEmpty()) selectedPath.add(category)
                if (!category.subCategories.isNullOrEmpty()) {
                    selectedPath.addAll(
                        getPathToCategory(
                            category.subCategories,
                            selectedCategory,
                            depth + 1
                        )
                    )
                } else {
                    for (option in category.value) {
                        if (option == selectedCategory) {
                            selectedPath.add(option)
                            break
                        }
                    }
                }
            }

            return selectedPath
        }
    }
}
