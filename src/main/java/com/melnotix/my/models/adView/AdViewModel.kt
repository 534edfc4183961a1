/*
 * Groups an ad with its ordered parameters and image lists for Gson deserialization, each part
 * nullable and defaulting to null when absent.
 */
package com.melnotix.my.models.adView

import com.google.gson.annotations.SerializedName

data class AdViewModel(
    @SerializedName("ad") var ad: AdModel? = null,
    @SerializedName("ordered_parameters") var orderParameters: List<OrderParameterModel>? = null,
    @SerializedName("image") var adImage: List<String>? = null,
    @SerializedName("thumb") var adImageThumb: List<String>? = null
) {
    // Equal only to instances of exactly this class, not subclasses
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdViewModel

        // Lists compare element by element, so two null lists match but null and an empty list do
        // not.
        if (ad != other.ad) return false
        if (orderParameters != other.orderParameters) return false
        if (adImage != other.adImage) return false
        if (adImageThumb != other.adImageThumb) return false

        return true
    }
}
