package analytics

/**
 * Keys mirror the constant names in lower case, like the other category parameter keys.
 */
enum class PetParamKey(var value: String) {
    PET_TYPE("pet_type")
}
