/*
 * Describes one ad parameter as eight strings, filled either by Gson through the SerializedName
 * keys or by hand from a JSONObject. It is Serializable so the whole object can be passed along at
 * once. Both companion builders start from the no-argument constructor and then overwrite fields,
 * so any field a builder does not set stays an empty string.
 */
package com.melnotix.model.adview.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

data class Params(
    @SerializedName("real_value")
    var realValue: String,

    @SerializedName("verified")
    var verified: String,

    @SerializedName("year_masked")
    var yearMasked: String,

    @SerializedName("id")
    var id: String,

    @SerializedName("value")
    var value: String,

    @SerializedName("label")
    var label: String,

    @SerializedName("price_type_label")
    var priceTypeLabel: String,

    @SerializedName("price_type")
    var priceType: String,
) : Serializable {
    /**
     * Every field starts as "" so that the builders below begin from an object with no nulls.
     */
    constructor() : this("", "", "", "", "", "", "", "")

    companion object {
        // A missing key yields "" through optString's fallback. Non-string JSON values are turned
        // into text, so an id of 5 becomes "5". The verified and year_masked fields are only
        // assigned when their key exists and otherwise keep their initial "".
        fun convertParams(data: JSONObject): Params {
            val params = Params()

            data.apply {
                params.realValue = optString("real_value", "")
                if (has("verified")) {
                    params.verified = optString("verified", "")
                }
                if (has("year_masked")) {
                    params.yearMasked = optString("year_masked", "")
                }
                params.id = optString("id", "")
                params.value = optString("value", "")
                params.label = optString("label", "")
                params.priceType = optString("price_type", "")
                params.priceTypeLabel = optString("price_type_label", "")
            }
            return params
        }

        // Builds a synthetic parameter for a listing id. For example, listId "123" gives id
        // "list_id", label "List ID", and both realValue and value set to "123"; the remaining
        // fields stay empty.
        fun customListIdParams(listId: String): Params {
            val params = Params()

            params.realValue = listId
            params.id = "list_id"
            params.label = "List ID"
            params.value = listId

            return params
        }
    }
}
