/*
 * Resolves category data by id from a JSON string stored in app preferences under "CATEGORY".
 * Every call re-parses it with Gson into Categories, with no caching. Each public lookup repeats
 * the same read-and-parse step, treats missing, empty or malformed JSON as no data, then looks the
 * id up in the flat singleListHashMap. Misses yield null for Category results and an empty string
 * for text results. findParentCategory chains through getParentId, so one call parses the stored
 * JSON twice. The remaining helpers only compare an integer against fixed codes.
 */
package lookup

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.category.Categories
import com.melnotix.model.category.Category

class CategoryLookup {
    companion object {


        /**
         * Scans only the direct children of category, not deeper levels, and returns the first
         * whose id equals categoryId, or null when none match.
         */
        private fun findSubCategory(
            category: Category,
            categoryId: String
        ): Category? {
            for (subCategory in category.subCategories) {
                if (subCategory.id == categoryId) {
                    return subCategory
                }
            }
            return null
        }

        fun findCategory(
            categoryId: String?,
            context: Context
        ): Category? {
            val categoryStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "CATEGORY")
            // A JsonParseException is printed and turned into null, so a corrupt stored value
            // behaves the same as an absent one.
            val categories: Categories? = try {
                if (categoryStr.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(categoryStr, Categories::class.java) as Categories
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

            // A null, empty or blank id such as "  " skips the lookup. The id is used untrimmed as
            // the map key, so " 12" and "12" are different keys.
            if (categoryId != null && categoryId.trim().isNotEmpty()) {
                val category = categories?.singleListHashMap?.get(categoryId)
                if (category != null) {
                    return category
                }
            }
            return null
        }

        fun getCategoryName(
            categoryId: String?,
            context: Context
        ): String {
            val categoryStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "CATEGORY")
            val categories: Categories? = try {
                if (categoryStr.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(categoryStr, Categories::class.java) as Categories
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

            // Returns the category's name, or "" when the id is blank, the id is unknown or the
            // name is null.
            if (categoryId != null && categoryId.trim().isNotEmpty()) {
                val category = categories?.singleListHashMap?.get(categoryId)
                val categoryName = category?.name
                if (categoryName != null) {
                    return categoryName
                }
            }
            return ""
        }

        fun getParentId(categoryId: String?, context: Context): String {
            val categoryStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "CATEGORY")
            val categories: Categories? = try {
                if (categoryStr.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(categoryStr, Categories::class.java) as Categories
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

            // Returns parentId exactly as stored; "" covers blank ids, unknown ids and entries
            // whose parentId is null.
            if (categoryId != null && categoryId.trim().isNotEmpty()) {
                val category = categories?.singleListHashMap?.get(categoryId)
                val parentId = category?.parentId
                if (parentId != null) {
                    return parentId
                }
            }
            return ""
        }


        fun getParentName(categoryId: String?, context: Context): String {
            val categoryStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "CATEGORY")
            val categories: Categories? = try {
                if (categoryStr.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(categoryStr, Categories::class.java) as Categories
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

            // parentName is read from the stored entry itself, not by looking up the parent
            // category.
            if (categoryId != null && categoryId.trim().isNotEmpty()) {
                val category = categories?.singleListHashMap?.get(categoryId)
                val parentName = category?.parentName
                if (parentName != null) {
                    return parentName
                }
            }
            return ""
        }

        fun findParentCategory(
            categoryId: String?,
            context: Context
        ): Category? {
            val categoryStr = SharedPreferencesUtils.getStringFromAppPrefs(context, "CATEGORY")
            val categories: Categories? = try {
                if (categoryStr.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(categoryStr, Categories::class.java) as Categories
                }
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }

            // Resolves the parent id through a second full read and parse of the stored JSON. An
            // empty result means no parent and leads to null.
            val parentId = getParentId(categoryId, context)
            if (parentId.isNotEmpty()) {
                // Walks the top-level values in order and returns a value whose own id equals the
                // parent id, or a value that has the parent id among its direct children. A parent
                // found at the second level therefore yields its top-level ancestor rather than
                // the parent itself. Example: if top-level A holds child B and the category's
                // parentId is B, A is returned.
                categories?.values?.forEach { category ->
                    if (category.id == parentId) {
                        return category
                    }

                    val subCategory = findSubCategory(category, parentId)
                    if (subCategory != null) {
                        return category
                    }
                }
            }
            return null
        }


        fun isCode9020(code: Int): Boolean {
            return code == 9020
        }

        fun isCode4180(code: Int): Boolean {
            return code == 4180
        }

        fun isCode7020(code: Int): Boolean {
            return code == 7020
        }

        fun isCode5080(code: Int): Boolean {
            return code == 5080
        }

        /**
         * True for exactly 2020, 2040, 2060, 2080 and 2100; values between them, such as 2030,
         * give false.
         */
        fun isCode2020Group(code: Int): Boolean {
            return code == 2020 || code == 2040 || code == 2060 || code == 2080 || code == 2100
        }

        fun isCode4160(code: Int): Boolean {
            return code == 4160
        }

        fun isCode9040(code: Int): Boolean {
            return code == 9040
        }

        /**
         * True only for 1020, 1060 and 1120.
         */
        fun isCode1020Group(code: Int): Boolean {
            return code == 1020 || code == 1060 || code == 1120
        }
    }
}
