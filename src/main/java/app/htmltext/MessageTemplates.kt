/*
 * Loads chat message templates from a JSON asset and picks one array from it based on the user's
 * role and the numeric category. The chosen strings become de-duplicated options, optionally led
 * by a localized buy-now option.
 */
package app.htmltext

import android.content.Context
import app.listing.model.TemplateOption
import app.resources5.StringRes
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

private fun buildOptions(
    context: Context,
    jsonArray: JSONArray,
    showBuyNow: Boolean?
): List<TemplateOption> {
    val options = mutableListOf<TemplateOption>()
    if (showBuyNow == true) {
        options.add(TemplateOption(context.getString(StringRes.buy_now)))
    }
    for (index in 0 until jsonArray.length()) {
        options.add(TemplateOption(jsonArray.getString(index)))
    }
    // distinct keeps the first of any options that compare equal, so a template repeating the
    // buy-now text stays only at the front.
    return options.distinct()
}

private fun readAssetText(context: Context, fileName: String): String? {
    return try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        // A read failure yields null, which getMessageTemplates turns into an empty list.
        null
    }
}

fun getMessageTemplates(
    context: Context,
    showBuyNow: Boolean?,
    role: String,
    category: String
): List<TemplateOption> {
    val fileName = "messagetemplate.json"
    val templateJsonString = readAssetText(context, fileName)
    var templates: List<TemplateOption> = listOf()
    // category must be numeric text, or toInt throws NumberFormatException. An empty category
    // becomes 0, which falls outside the electronics range.
    val categoryId = if (category.isNotEmpty()) {
        category.toInt()
    } else {
        0
    }
    if (!templateJsonString.isNullOrEmpty()) {
        val jsonObject = JSONObject(templateJsonString)

        // Branch order matters. A buyer with category "3500" reads "electronics" and honours
        // showBuyNow, while category "4000" falls to "buyer" with buy-now off. Any other role
        // returns an empty list. getJSONArray throws JSONException if the key is absent.
        when {
            (role.equals("buyer", true) &&
                    (categoryId in 3000..3999)) -> {
                val buyerTemplates = jsonObject.getJSONArray("electronics")
                templates = buildOptions(context, buyerTemplates, showBuyNow)
            }

            role.equals("buyer", true) -> {
                val buyerTemplates = jsonObject.getJSONArray("buyer")
                templates = buildOptions(context, buyerTemplates, false)
            }

            role.equals("seller", true) -> {
                val sellerTemplates = jsonObject.getJSONArray("seller")
                templates = buildOptions(context, sellerTemplates, false)
            }
        }
    }
    return templates
}

/**
 * Replaces each newline with a space. The ignoreCase flag has no effect on "\n".
 */
fun flattenNewlines(response: String): String = response.replace("\n", " ", true)
