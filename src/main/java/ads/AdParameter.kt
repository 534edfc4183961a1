package ads

import org.json.JSONObject

/**
 * One entry of an ad's "ordered_parameters": [value] is the raw value ("real_value") and
 * [displayValue] the text shown for it ("value"). [typeId] and [typeName] are its price type, e.g.
 * a salary's.
 */
class AdParameter() {
    var id: String = ""
    var label: String = ""
    var value: String = ""
    var displayValue: String = ""
    var verified: String = ""
    var typeId: String = ""
    var typeName: String = ""

    /**
     * A missing key becomes "".
     */
    constructor(json: JSONObject) : this() {
        id = json.optString("id", "")
        label = json.optString("label", "")
        value = json.optString("real_value", "")
        displayValue = json.optString("value", "")
        verified = json.optString("verified", "")
        typeId = json.optString("price_type", "")
        typeName = json.optString("price_type_label", "")
    }
}
