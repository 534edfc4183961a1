package com.melnotix.model.menu

import com.google.gson.annotations.SerializedName as c_2

/**
 * carPriceMenuConfig is nullable, so callers must handle its absence.
 */
data class MenuConfig(
    @c_2("check_car_price")
    var carPriceMenuConfig: CarPriceCheckerConfig?
)
