/*
 * Holds a payment summary that Gson maps from JSON through the snake_case keys in each
 * @SerializedName, with a LanvoMexPaySummaryDisplay nested under the display key.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

/**
 * Amounts are Int and each sits beside its own label string; every field is nullable, so a key
 * missing from the JSON leaves it null.
 */
data class LanvoMexPaySummaryAttributes(
    @SerializedName(value = "currency")
    var currency: String?,
    @SerializedName(value = "price_label")
    var priceLabel: String?,
    @SerializedName(value = "price")
    var price: Int?,
    @SerializedName(value = "charge_label")
    var chargeLabel: String?,
    @SerializedName(value = "charge")
    var charge: Int?,
    @SerializedName(value = "total_label")
    var totalLabel: String?,
    @SerializedName(value = "total")
    var total: Int?,
    @SerializedName(value = "charge_seller_label")
    var chargeSellerLabel: String?,
    @SerializedName(value = "charge_seller")
    var chargeSeller: Int?,
    @SerializedName(value = "charge_calculator_version")
    var chargeCalculatorVersion: Int?,
    @SerializedName("display")
    var display: LanvoMexPaySummaryDisplay?
)
