package analytics

/**
 * Keys of the travel category parameters.
 */
enum class TravelParam(var value: String) {
    TRAVEL_TOURS_HOLIDAY_TYPE("travel_tours_and_holiday_type"),
    TRAVEL_ACCOMMODATION_TYPE("travel_accommodation_type")
}
