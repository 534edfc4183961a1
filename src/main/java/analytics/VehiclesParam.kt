/*
 * Maps vehicle-ad analytics parameters to the snake_case key strings that are actually emitted.
 */
package analytics

/**
 * The value field is a var, so changing it affects every user of that constant.
 */
enum class VehiclesParam(var value: String) {
    VEHICLES_CAR_TYPE("vehicles_car_type"),
    VEHICLES_MAKE("vehicles_make"),
    VEHICLES_CARPLATE("vehicles_carplate"),
    VEHICLES_ENGINE_CAPACITY("vehicles_engine_capacity"),
    VEHICLES_FUEL_TYPE("vehicles_fuel_type"),
    VEHICLES_MANUFACTURED_YEAR("vehicles_manufactured_year"),
    VEHICLES_MODEL("vehicles_model"),
    VEHICLES_MILEAGE("vehicles_mileage"),
    VEHICLES_MVIC("vehicles_mvic"),
    VEHICLES_TRANSMISSION("vehicles_transmission"),
    VEHICLES_CAR_PART_SUBCATEGORY("vehicles_car_part_subcategory"),
    VEHICLES_VERIFIED("vehicles_verified")
}
