/*
 * Menu configuration whose "check_car_price" key yields the nullable CarPriceCheckerConfig.
 */
package com.melnotix.model.menu

import com.google.gson.annotations.SerializedName

data class MenuConfig(
    @SerializedName("check_car_price")
    var carPriceMenuConfig: CarPriceCheckerConfig?
)
