/*
 * Provides the String extensions that CategoryNormalizer chains into its cleaners, plus lookups
 * that map listing labels and one-letter codes to a fixed set of category values, with "none" for
 * anything unmatched. categoryMap and allowedCategories together drive resolveCategory.
 * truncateBundleStrings builds a copy of a Bundle whose string values are capped in length.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.Locale

/**
 * Keys are matched exactly after lowercasing, with no trimming, so " for sale" misses.
 */
private val categoryMap = mapOf(
    "for sale".lowercase(Locale.ROOT) to "sell",
    "for rent".lowercase(Locale.ROOT) to "let",
    "wanted".lowercase(Locale.ROOT) to "buy",
    "wanted to rent".lowercase(Locale.ROOT) to "rent",
    "for auction".lowercase(Locale.ROOT) to "auction",
    "new property".lowercase(Locale.ROOT) to "newprop",
)

/**
 * Values that resolveCategory accepts as given. "all" is listed here although no map produces it.
 */
private val allowedCategories = arrayOf("sell", "let", "buy", "all", "auction", "newprop").toList()

fun String.toTrimmedLowercase(): String = this.lowercase(Locale.ROOT).trim()

fun String.replaceAndWithUnderscore(): String = this.replace("_and_", "_")

fun String.replaceNonAlphanumeric(): String = Regex("[^\\da-z]+").replace(this, "_")

fun String.collapseUnderscores(): String = Regex("_+").replace(this, "_")

// Helper function to handle empty/invalid category
fun String.noneIfBlank(): String =
    if (this.isBlank() || this == "_") "none" else this

// min/max text
fun String.expandMinimum(): String =
    if (this.contains("minimum")) "min_" + this.replace("minimum", "", ignoreCase = true) else this

/**
 * The contains test is case-sensitive but the removal ignores case. Every "maximum" is removed and
 * "max_" is put in front, so "maximum500" gives "max_500".
 */
fun String.expandMaximum(): String =
    if (this.contains("maximum")) "max_" + this.replace("maximum", "", ignoreCase = true) else this

// helper to join a list
fun List<String>.joinPipe(): String = this.joinToString(" | ")

/**
 * Only one leading "all_" is removed, so "all_all_x" keeps "all_x".
 */
fun String.stripAllPrefix(): String = Regex("^all_").replace(this, "")

fun String.removeSpaces(): String =
    this.replace(" ", "")

fun String.removeQuotes(): String =
    this.replace(Regex("['\"]"), "")

/**
 * Removes every "rm" in any case, including inside words.
 */
fun String.removeRm(): String =
    this.replace("rm","",true)

fun String.replacePerWithUnderscore(): String =
    this.replace("per","_",true)

fun String.removeCommas(): String =
    this.replace(",","",true)

/**
 * Replaces every "to" in any case, including inside words.
 */
fun String.replaceToWithDash(): String =
    this.replace("to","-",true)

// combine labels
fun formatIdAndName(title: String?, category: String?): String {
    // The title is kept as given while the category goes through cleanTitle, so ("123", "For
    // Sale") gives "123 | for_sale".
    if (title.isNullOrEmpty() || category.isNullOrEmpty()) return "none"

    val cleanedTitle = title
    val cleanedCategory = CategoryNormalizer.cleanTitle(category)

    return "$cleanedTitle | $cleanedCategory"
}

fun codeToCategory(code: String): String {
    val key = code.lowercase()
    val codeMap = mapOf(
        "s" to "sell",
        "u" to "let",
        "k" to "buy",
        "w" to "newprop",
        "c" to "auction"
    )
    // The lookup ignores case, so "S" gives "sell"; any other code gives "none".
    return codeMap[key] ?: "none"
}

fun resolveCategory(value: String): String {
    val category = lookupCategory(value)

    // A mapped label such as "For Rent" returns "let". Otherwise a value already in
    // allowedCategories, such as "LET", is returned lowercased, and "rent" gives "none".
    if (!category.contains("none")) {
        return lookupCategory(value)
    }

    if (value.lowercase() in allowedCategories) return value.lowercase();

    return "none"
}

fun prefixWithL(value: String): String =
    if (value.isNotEmpty())
        "l_"+value
    else
        ""

fun lookupCategory(value: String): String =
    categoryMap[value.lowercase()] ?: "none"

// Copies the string values into a new bundle, each cut to 100 characters
fun Bundle.truncateBundleStrings(): Bundle {
    val truncated = bundleOf();
    for (key in this.keySet()) {
        // Values that are not strings come back as null or throw, and either way the key is left
        // out of the copy. The source bundle is not changed.
        val value = try { this.getString(key) } catch (e: Exception) { null };
        if (value != null) {
            truncated.putString(key, value.take(100));
        }
    }
    return truncated;
}
