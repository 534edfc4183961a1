package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and has no default, so callers must pass all eleven, even as null.
 * Amounts are Int, with currency held separately.
 */
data class LanvoMexPaySummaryAttributes(
    @c_2(value = "currency")
    var currency: String?,
    @c_2(value = "price_label")
    var priceLabel: String?,
    @c_2(value = "price")
    var price: Int?,
    @c_2(value = "charge_label")
    var chargeLabel: String?,
    @c_2(value = "charge")
    var charge: Int?,
    @c_2(value = "total_label")
    var totalLabel: String?,
    @c_2(value = "total")
    var total: Int?,
    @c_2(value = "charge_seller_label")
    var chargeSellerLabel: String?,
    @c_2(value = "charge_seller")
    var chargeSeller: Int?,
    @c_2(value = "charge_calculator_version")
    var chargeCalculatorVersion: Int?,
    @c_2("display")
    var display: LanvoMexPaySummaryDisplay?
)
