/*
 * Holds one favourited ad as both a Room row in favourites_table and a Gson-mapped JSON record,
 * with many fields using different column and JSON key names. The favouritesAds getter turns a
 * stored row into an Ads object, converting types along the way: numeric ids become strings,
 * listId becomes an Int, the company flag becomes "1" or "0", and the single image becomes a list.
 * The isSynced and status fields default to false and "created" and are not copied into Ads.
 */
package com.melnotix.model.favourite

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.melnotix.model.common.Ads
import java.util.ArrayList

@Keep
@Entity(tableName = "favourites_table")
data class Favourites(
    @PrimaryKey @NonNull @ColumnInfo(name = "love_id")
    @SerializedName("love_listid") var loveId: String = "",
    @ColumnInfo(name = "user_id") @SerializedName("userid") var userId: String = "",
    @ColumnInfo(name = "list_id") @SerializedName("listid") var listId: String = "",
    @ColumnInfo(name = "ad_owner_user_id") var adOwnerUserId: String = "",
    @ColumnInfo(name = "ad_title") var adTitle: String = "",
    @ColumnInfo(name = "user_name_who_love") var userNameWhoLove: String = "",
    @ColumnInfo(name = "price") @SerializedName("list_price") var price: String = "",
    @ColumnInfo(name = "created_ts") var createdTs: Long = 0,
    @ColumnInfo(name = "ad_image") var adImage: String = "",
    @ColumnInfo(name = "allow_chat") var chatEnable: Boolean = false,
    @ColumnInfo(name = "allow_phone_call") var phoneEnable: Boolean = false,
    @ColumnInfo(name = "total_photos") var totalPhotos: Int = 0,
    @ColumnInfo(name = "company_ad") @SerializedName("company_ad") var companyAd: Boolean = false,
    @ColumnInfo(name = "ad_date") @SerializedName("date") var adDate: String = "",
    @ColumnInfo(name = "phone") var phone: String = "",
    @ColumnInfo(name = "email") var email: String = "",
    @ColumnInfo(name = "region") @SerializedName("region") var region: String? = "",
    @ColumnInfo(name = "region_id") var regionId: Int = 0,
    @ColumnInfo(name = "sub_region_name") @SerializedName("sub_region_name") var subregion: String = "",
    @SerializedName("sub_region_id") @ColumnInfo(name = "sub_region_id") var subregionId: Int = 0,
    @ColumnInfo(name = "condition") @SerializedName("condition") var condition: String? = "",
    @ColumnInfo(name = "sold") @SerializedName("sold") var isSold: Boolean = false,
    @ColumnInfo(name = "ad_owner_name") var adOwnerName: String = "",
    @ColumnInfo(name = "category_id") var categoryId: String = "",
    var category: String? = "",
    @ColumnInfo(name = "ad_id") @SerializedName("ad_id") var adId: String? = "",
    @ColumnInfo(name = "ad_type") @SerializedName("ad_type") var adType: String? = "",
    @ColumnInfo(name = "is_synced") var isSynced: Boolean = false,
    @ColumnInfo(name = "status") var status: String = "created",
) {
    // Builds a new Ads object on every access, so changes made to the result do not write back to
    // this row.
    val favouritesAds: Ads
        get() {
            val ads = Ads(null)
            // Nullable fields are copied only when non-null, so a null here leaves whatever value
            // Ads already holds.
            if (adId != null) {
                ads.adId = adId!!
            }
            if (condition != null) {
                ads.condition = condition!!
            }
            if (category != null) {
                ads.categoryName = category!!
            }
            if (adType != null) {
                ads.adType = adType!!
            }
            // toInt throws NumberFormatException when listId is not a plain integer, for example
            // "12a"; "123" becomes 123.
            ads.listId = listId.toInt()
            ads.userId = adOwnerUserId
            ads.name = adOwnerName
            ads.subject = adTitle
            ads.phone = phone
            // Ads expects a list of images, but only one image is stored here, so it is wrapped in
            // a one-element list.
            val images = ArrayList<String>(1)
            images.add(adImage)
            ads.images = images
            // Ads stores this flag as text: true gives "1" and false gives "0".
            ads.companyAd = if (companyAd) "1" else "0"
            ads.price = price
            ads.imageCount = totalPhotos
            ads.email = email
            ads.subRegionName = subregion
            ads.subRegionId = subregionId.toString()
            // A null or whitespace-only region such as "  " is stored as ""; any other value is
            // copied unchanged.
            if (region == null || region!!.isBlank()) {
                ads.region = ""
            } else if (region != null) {
                ads.region = this.region!!
            }
            ads.regionId = regionId.toString()
            ads.rawDate = adDate
            ads.categoryId = categoryId
            ads.isChatEnable = chatEnable
            return ads
        }
}
