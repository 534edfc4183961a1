/*
 * Pairs each config key constant with its string value and looks constants up from those strings.
 */
package app.insertad.model

/**
 * Enum class for common config key values
 */
internal enum class ConfigKey(
    val value: String
) {
    MAX_AMOUNT("max_amount"),
    MIN_AMOUNT("min_amount"),
    MINIMUM("minimum"),
    MAXIMUM("maximum"),
    MAX_WIDTH_PX("max_width_px"),
    MIN_WIDTH_PX("min_width_px"),
    MAX_HEIGHT_PX("max_height_px"),
    MIN_HEIGHT_PX("min_height_px"),
    WAIT_UPLOAD_SUCCESS("wait_upload_success"),
    ALLOWED_MIME_TYPE("allowed_mime_type");

    companion object {
        /**
         * Scans all constants in order; matching is exact and case-sensitive, so "MAX_AMOUNT" or
         * any unknown string returns null.
         */
        fun fromValue(value: String): ConfigKey? = values().find {
            it.value == value
        }
    }
}
