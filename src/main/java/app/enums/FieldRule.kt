/*
 * Maps validation rule keys, given as strings, to enum constants.
 */
package app.enums

enum class FieldRule(val value: String) {
    COMPULSORY("compulsory"),
    MAX_LENGTH("max_length"),
    MIN_LENGTH("min_length"),
    REGEX_GROUP("regex_group"),
    MAX_AMOUNT("max_amount"),
    MIN_AMOUNT("min_amount"),
    FORCE_SELECT("force_select"),
    MINIMUM("minimum"),
    MAXIMUM("maximum"),
    MINIMUM_DATE("minimum_date"),
    MAXIMUM_DATE("maximum_date"),
    MAX_WIDTH_PX("max_width_px"),
    MIN_WIDTH_PX("min_width_px"),
    MAX_HEIGHT_PX("max_height_px"),
    MIN_HEIGHT_PX("min_height_px"),
    WAIT_UPLOAD_SUCCESS("wait_upload_success"),
    ALLOWED_MIME_TYPE("allowed_mime_type");
    companion object {
        /**
         * The search is linear and case-sensitive over all constants; an unknown key such as
         * "Max_Length" returns null.
         */
        fun fromValue(s: String): FieldRule? {
            return values().find { it.value == s }
        }
    }
}
