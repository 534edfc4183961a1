/*
 * Maps each search filter to the string key used for it in search parameter maps and filter
 * attribute data. SearchSegmentTracker compares a constant's value with the key of each ad filter
 * attribute to find which attribute a filter refers to. So each string has to match the keys that
 * the filter data uses exactly.
 */
package analytics.search

/**
 * The value is the key string, not a display label. For example, CAR_MAKE resolves through the
 * attribute whose filter key is "make_id".
 */
enum class FilterKey(var value: String) {
    KEYWORD("q"),
    SHOW_ONLY_URGENT("has_ps_urgent"),
    AD_TYPE("type"),
    AD_CONDITION("condition"),
    PRICE_RANGE("price"),
    VEHICLES_CAR_TYPE("car_type_id"),
    CAR_MAKE("make_id"),
    CAR_MODEL("model_id"),
    MOTORCYCLE_MAKE("motorcycle_make_id"),
    MOTORCYCLE_MODEL("motorcycle_model_id"),
    VEHICLES_MILEAGE("mileage"),
    VEHICLES_TRANSMISSION("transmission_id"),
    VEHICLES_MANUFACTURED_YEAR_RANGE("mfg_year"),
    PROPERTIES_BEDROOM_RANGE("rooms_id"),
    PROPERTIES_SIZE_RANGE("size"),
    PROPERTIES_OTHER_INFO("other_info_id"),
    PROPERTIES_TITLE_TYPE("title_type_id"),
    PROPERTIES_TYPE("property_type_id"),
    PROPERTIES_MAX_MONTHLY_RENT("monthly_rent"),
    PROPERTIES_FURNISHING("furnished_id"),
    PROPERTIES_ROOMMATE_GENDER("roommate_gender_id"),
    PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY("roommate_race_id"),
    ADDITIONAL_FACILITIES("additional_facilities_id"),
    /**
     * SUB_CATEGORY uses the plain "category_id" key, which is separate from the two level-specific
     * category keys below it.
     */
    SUB_CATEGORY("category_id"),
    CATEGORY_LEVEL_ONE("category_level_one_id"),
    CATEGORY_LEVEL_TWO("category_level_two_id"),
    GENDER_TYPE("gender_type_id"),
    JOBS_CATEGORY("job_cat_id"),
    JOBS_SALARY_TYPE("salary_type_id"),
    JOBS_EXPERIENCE_LEVEL_SEEKER("experience_seeker_id"),
    JOBS_EXPERIENCE_LEVEL_OFFER("experience_offer_id"),
    JOBS_TYPE("job_type_id"),
    JOBS_GENDER("gender_preferred_id"),
    JOBS_NATIONALITY("nationality_id"),
    JOBS_LANGUAGE_SKILL("language_skill_id"),
    JOBS_OWN_TRANSPORT("own_transport_id"),
    JOBS_CONTRACT_TYPE("contract_type_id"),
    SEARCH_INCLUDE("search_include"),
    SORT_BY("sortby"),
    POST_BY("adsby")
}
