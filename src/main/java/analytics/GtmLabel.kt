package analytics

/**
 * Keys of the gender and home-and-personal-items parameters.
 */
enum class GtmLabel(var value: String) {
    GENDER_TYPE("gender_type"),
    HOME_AND_PERSONAL_ITEMS_AGE("home_and_personal_items_age"),
    HOME_AND_PERSONAL_ITEMS_SIZE("home_and_personal_items_size")
}
