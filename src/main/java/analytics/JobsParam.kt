/*
 * Lists job-ad analytics parameters, each constant holding the snake_case key string that is
 * actually emitted, which need not match the constant's name.
 */
package analytics

enum class JobsParam(var value: String) {
    JOBS_CATEGORY("jobs_category"),
    JOBS_AD_TYPE("jobs_ad_type"),
    JOBS_SALARY_TYPE("jobs_salary_type"),
    JOBS_EXPERIENCE_LEVEL("jobs_experience_level"),
    JOBS_TYPE("jobs_type"),
    JOBS_GENDER("jobs_gender"),
    JOBS_NATIONALITY("jobs_nationality"),
    JOBS_LANGUAGE_SKILL("jobs_language_skill"),
    JOBS_OWN_TRANSPORT("jobs_own_transport"),
    JOBS_CONTRACT_TYPE("jobs_contract_type"),
    JOBS_COMPANY_SIZE("jobs_company_size"),
    /**
     * This constant's key is the singular "jobs_education".
     */
    JOBS_EDUCATIONS("jobs_education")
}
