package ads

import org.json.JSONObject

/**
 * A named group of specification fields, such as "ENGINE".
 */
class SpecSection(json: JSONObject) {
    val name: String = json.optString("name", "")
    val fields: List<SectionField> = json.optJSONArray("fields")?.let { array ->
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { SectionField(it) }
    } ?: emptyList()
}
