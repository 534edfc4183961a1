package ads

import org.json.JSONObject

/**
 * One field of a specification section, e.g. key "fuel_type" with value "Petrol".
 */
class SectionField(json: JSONObject) {
    // A missing key becomes "".
    val key: String = json.optString("key", "")
    val value: String = json.optString("value", "")
}
