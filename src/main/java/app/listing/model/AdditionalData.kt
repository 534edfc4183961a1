/*
 * Holds the ad, category and list ids that Gson reads from snake_case keys. Only the ad and
 * category ids have getters.
 */
package app.listing.model

import com.google.gson.annotations.SerializedName

data class AdditionalData(@SerializedName("ad_id") private var adId: String, @SerializedName("category_id") private var categoryId: String, @SerializedName("list_id") private var listId: String) {

    fun getCategoryId(): String {
        return this.categoryId
    }

    fun getAdId(): String {
        return adId
    }
}
