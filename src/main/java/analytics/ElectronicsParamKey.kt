package analytics

/**
 * Keys mirror the constant names in lower case, like the other category parameter keys.
 */
enum class ElectronicsParamKey(var value: String) {
    ELECTRONICS_BRAND("electronics_brand")
}
