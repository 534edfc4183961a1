/*
 * Holds one entry of an ad's parameter list, copying seven string fields from a JSON object and
 * using "" for each missing key.
 */
package com.melnotix.model.common

import java.io.Serializable
import org.json.JSONObject

class AdsGroupParams(jsonObject: JSONObject) : Serializable {
    /**
     * Mutable because Ads rewrites it right after construction to expand short ids.
     */
    var id: String = ""
    var value: String = ""
    var label: String = ""
    var realValue: String = ""
    var priceType: String = ""
    var priceTypeLabel: String = ""
    var verified: String = ""

    init {
        id = jsonObject.optString("id", "")
        value = jsonObject.optString("value", "")
        label = jsonObject.optString("label", "")
        realValue = jsonObject.optString("real_value", "")
        priceType = jsonObject.optString("price_type", "")
        priceTypeLabel = jsonObject.optString("price_type_label", "")
        verified = jsonObject.optString("verified", "")
    }
}
