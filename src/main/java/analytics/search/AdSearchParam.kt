/*
 * Maps each ad-search filter constant to the snake_case string key held in `value`. Because
 * `value` is a `var` and each enum constant is a single shared instance, reassigning it changes
 * the key everywhere the constant is read. Most keys match the lowercased constant name, but a few
 * do not, so read `value` rather than deriving a key from `name`.
 */
package analytics.search

enum class AdSearchParam(var value: String) {
   PAGE_TYPE("page_type"),
   PAGE_NUMBER("page_number"),
   PAGE_CATEGORY("page_category"),
   PAGE_SUBCATEGORY("page_subcategory"),
   PAGE_CATEGORY_LEVEL_3("page_categorylevel3"),
   NUMBER_OF_ADS("number_of_ads"),
   VIEW_TYPE("view_type"),
   REGION("region"),
   SUBREGION("subregion"),
   KEYWORD("keyword"),
   SHOW_ONLY_URGENT("show_only_urgent"),
   AD_TYPE("ad_type"),
   AD_CONDITION("ad_condition"),
   PRICE_RANGE("price_range"),
   VEHICLES_CAR_TYPE("vehicles_car_type"),
   VEHICLES_MAKE("vehicles_make"),
   VEHICLES_MODEL("vehicles_model"),
   VEHICLES_MILEAGE("vehicles_mileage"),
   VEHICLES_TRANSMISSION("vehicles_transmission"),
   VEHICLES_MANUFACTURED_YEAR_RANGE("vehicles_manufactured_year_range"),
   VEHICLES_CAR_PART_SUBCATEGORY("vehicles_car_part_subcategory"),
   PROPERTIES_BEDROOM_RANGE("properties_bedroom_range"),
   PROPERTIES_SIZE_SQFT_RANGE("properties_size_sqft_range"),
   PROPERTIES_OTHER_INFO("properties_other_info"),
   PROPERTIES_TITLE_TYPE("properties_title_type"),
   PROPERTIES_TYPE("properties_type"),
   PROPERTIES_MAX_MONTHLY_RENT("properties_max_monthly_rent"),
   PROPERTIES_FURNISHING("properties_furnishing"),
   PROPERTIES_ROOMMATE_GENDER("properties_roommate_gender"),
   /**
    * The doubled PROPERTIES in the constant name does not appear in the key, which is
    * "properties_preferred_ethnicity".
    */
   PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY("properties_preferred_ethnicity"),
   PROPERTIES_SIZE_ACRES_RANGE("properties_size_acres_range"),
   FACILITIES("facilities"),
   ELECTRONICS_BRAND("electronics_brand"),
   ITEM_TYPE("item_type"),
   GENDER_TYPE("gender_type"),
   JOBS_CATEGORY("jobs_category"),
   JOBS_SALARY_TYPE("jobs_salary_type"),
   JOBS_EXPERIENCE_LEVEL("jobs_experience_level"),
   JOBS_TYPE("jobs_type"),
   JOBS_GENDER("jobs_gender"),
   JOBS_NATIONALITY("jobs_nationality"),
   JOBS_LANGUAGE_SKILL("jobs_language_skill"),
   JOBS_OWN_TRANSPORT("jobs_own_transport"),
   JOBS_CONTRACT_TYPE("jobs_contract_type"),
   /**
    * The constants from here down use keys that differ from their names, for example
    * SEARCH_INCLUDE sends "title_only" and SORT_BY sends "sort_type".
    */
   SEARCH_INCLUDE("title_only"),
   SORT_BY("sort_type"),
   POST_BY("posted_by"),
   AD_SELLER_TYPE("ad_seller_type")
}
