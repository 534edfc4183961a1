/*
 * Holds survey preference values, each with a default for an empty instance.
 */
package sharing

data class SurveyPreferenceData(
    val isShown: Boolean = false,
    val filterCount: Int? = 0,
    val startDate: Long = 0L,
    val endDate: Long = 0L,
    val userId: String = "",
    val maxStar: Int = 0
)
