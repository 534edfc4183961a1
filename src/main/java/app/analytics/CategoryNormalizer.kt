/*
 * Turns raw listing category, title, alias and description text into lowercase, underscore-joined
 * analytics values, with "none" for missing input in most entry points. mergeCategories and
 * normalizeCategory pass text through the private sanitizeCategory chain, which is built from the
 * String extensions in ListingStringsKt. toSlug adds "_and_" and leading "all_" removal on top of
 * that chain. The other cleaners each apply their own fixed sequence of replacements, so the order
 * of steps in each sequence decides the result.
 */
package app.analytics

import java.util.ArrayList

object CategoryNormalizer {
    /**
     * Returns the object itself, so callers going through instance reach the same singleton.
     */
    val instance: CategoryNormalizer get() = this

    // =========================================================================
    // Default category names
    // =========================================================================

    private val defaultCategories = arrayListOf(
        "item_category_",
        "main_category"
    )

    // =========================================================================
    // mergeCategories
    // =========================================================================

    fun mergeCategories(
        itemCategory: String?,
        itemCategoryName: String?,
        default: String
    ): String {

        if (itemCategory.isNullOrEmpty()) return default
        // Only a positive number counts as a selection
        try {
            // toInt throws for non-numeric text such as "abc", and the catch turns that into
            // default, as it does for "0" or "-3".
            if (itemCategory.toInt() < 1) return default
        } catch (e: Exception) {
            return default
        }

        // At this point itemCategory is a positive integer string, so its slug is its digits. With
        // "12" and itemCategoryName "All Houses and Flats", the name slug is "houses_flats" and
        // the result is "12 | houses_flats".
        val categorySlug = itemCategory.toSlug()
        val nameSlug = itemCategoryName.toSlug()

        return when {
            categorySlug == "none" && nameSlug == "none" -> "none"
            categorySlug != "none"             -> listOf(categorySlug, nameSlug).joinPipe()
            else                                -> default
        }
    }

    // =========================================================================
    // normalizeCategory
    // =========================================================================

    fun normalizeCategory(category: String?): String {
        // Whitespace-only input passes this check but still ends as "none" through noneIfBlank in
        // sanitizeCategory.
        if (category.isNullOrEmpty()) return "none"
        return category.sanitizeCategory()
    }

    // =========================================================================
    // getDefaultCategories
    // =========================================================================

    fun getDefaultCategories(): ArrayList<String> = defaultCategories

    // =========================================================================
    // Private helpers
    // =========================================================================

    private fun String?.toSlug(): String {
        // Sanitizing must come first, because the "_and_" and "all_" patterns only exist once
        // spaces and symbols have become underscores.
        if (this.isNullOrEmpty()) return "none"
        return this
            .sanitizeCategory()
            .replaceAndWithUnderscore()
            .stripAllPrefix()
    }

    /**
     * For example, "RM 1,000 to 2,000" becomes "1000-2000" and "Minimum RM 500" becomes "min_500".
     */
    fun toSearchKey(value: String): String =
        value
            .lowercase()
            .removeRm()
            .removeSpaces()
            .replacePerWithUnderscore()
            .expandMinimum()
            .expandMaximum()
            .removeSpaces()
            .replaceToWithDash()
            .removeCommas()

    /**
     * Unlike toSearchKey, "per" and "to" are matched case-sensitively and lowercasing comes last.
     * So "RM 3 per sqft" gives "3_sqft", but "Per" or "To" stay in the text.
     */
    fun cleanAlias(value: String): String {

        if (value.isBlank()) return "none"
        return value
            .replace("per", "_")
            .replace("RM", "", ignoreCase = true)
            .replace(" ", "")
            .replace(",", "")
            .replace("to", "-")
            .replace(Regex("_+"), "_")
            .lowercase()
    }

    fun stripAllWord(value: String): String {

        // Blank input gives an empty string, not the "none" that the other cleaners return.
        if (value.isBlank()) return ""
        // Only the word "all" followed by a space is removed, so "All Residential" gives
        // "Residential", "Small Office" is kept whole and a lone "all" is kept.
        return if (value.contains("all", ignoreCase = true)) {
            value.replace(Regex("\\ball ", RegexOption.IGNORE_CASE), "")
        } else value
    }

    /**
     * Quotes are dropped before the non-alphanumeric pass, so "Men's Wear" becomes "mens_wear"
     * rather than "men_s_wear". Input made only of symbols, such as "!!!", becomes "_" and then
     * "none".
     */
    private fun String.sanitizeCategory(): String = this
        .toTrimmedLowercase()
        .removeQuotes()
        .replaceNonAlphanumeric()
        .collapseUnderscores()
        .noneIfBlank()

    /**
     * Case-sensitive "RM" removal runs before lowercasing, and spaces become underscores before
     * "@" and "!" are dropped. So "RM 1,200 Condo @ KL!" gives "_1200_condo_kl", with the double
     * underscore left by "@" collapsed.
     */
    fun cleanTitle(value: String): String =
        if (value.isBlank()) "none" else value
            .replace("RM", "")
            .replace(",", "")
            .replace("'", "")
            .replace("\"", "")
            .replace("/", "")
            .replace("&", "")
            .replace(" ", "_")
            .replace("\n", "_")
            .replace("@", "")
            .replace("!", "")
            .replace(Regex("_+"), "_")
            .lowercase()

    /**
     * Same chain as cleanTitle, except that "RM" is kept (ending as "rm") and parentheses are
     * removed.
     */
    fun cleanDescription(value: String): String =
        if (value.isBlank()) "none" else value
            .replace(",", "")
            .replace("'", "")
            .replace("\"", "")
            .replace("/", "")
            .replace("&", "")
            .replace(" ", "_")
            .replace("\n", "_")
            .replace("@", "")
            .replace("!", "")
            .replace("(", "")
            .replace(")", "")
            .replace(Regex("_+"), "_")
            .lowercase()
}
