package ads

import org.json.JSONObject

/**
 * The "specification" of an ad view: its sections in the order given. Entries that are not JSON
 * objects are skipped.
 */
class AdSpecification(json: JSONObject) {
    val sections: List<SpecSection> = json.optJSONArray("sections")?.let { array ->
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { SpecSection(it) }
    } ?: emptyList()
}
