/*
 * Holds the seller details shown for one ad. convertAdSellerInfo fills a blank instance from a
 * JSON object, reading each field by its snake_case key with an empty-string fallback. The
 * computed properties then derive display text and flags from those raw strings. The two
 * online-status flags are not read from JSON and start false. writeToParcel writes the 28 strings
 * and two booleans in one fixed order, and the nested Creator reads them back in that same order,
 * so both lists must change together.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Every field is mutable and non-null; an empty string marks an absent value.
 */
class AdSellerInfo(
    var userAccountId: String,
    var uid: String,
    var userId: String,
    var name: String,
    var categoryId: String,
    var categoryName: String,
    var regionName: String,
    var regionId: String,
    var subRegionName: String,
    var subRegionId: String,
    var buildingName: String,
    var buildingId: String,
    var companyAd: String,
    var email: String,
    var phone: String,
    var storeId: String,
    var cStoreVerified: String,
    var companyROC: String,
    var adSellerType: String,
    var avatarUrl: String,
    var chatEnable: String,
    var date: String,
    var rawDate: String,
    var certified: String,
    var adType: String,
    var type: String,
    var onlineStatus: Boolean,
    var fetchingSellerOnlineStatus: Boolean,
    var cType: String,
    var cUrlPath: String
) : Parcelable {
    /**
     * Formatting with a lone %s returns date unchanged, e.g. "abc" stays "abc".
     */
    val adDate: String
        get() = String.format("%s", date)

    val categoryIdCode: Int
        get() {
            // Throws NumberFormatException when categoryId is empty (its default) or not an
            // integer; "2010" gives 2010.
            return categoryId.toInt()
        }

    /**
     * Joins with " - " even if a part is empty: region "North" with an empty sub-region gives
     * "North - ".
     */
    fun getLocation() = "$regionName - $subRegionName"

    // The parent group is the thousands part of the category id
    val parentCategoryGroup: Int
        get() {
            // Integer division truncates: "2150" gives 2 and "999" gives 0; non-numeric ids throw
            // as in categoryIdCode.
            return categoryId.toInt() / 1000
        }

    val sellerName: String
        get() {
            // The suffix appears only when both storeId and companyROC hold non-whitespace text:
            // name "Ali" with companyROC "123" gives "Ali (123)", otherwise just "Ali".
            return if (!storeId.isBlank() && !companyROC.isBlank())
                String.format("%s (%s)", name, companyROC)
            else
                String.format("%s", name)
        }

    val isAgentVerified: Boolean
        get() {
            // True for category ids 2000 through 2999, whose thousands part is 2.
            return parentCategoryGroup == 2
        }

    val isChatEnable: Boolean
        get() {
            // Only the exact string "1" enables chat; "true", " 1" or an empty value give false.
            return !chatEnable.isBlank() && chatEnable.equals("1")
        }

    val isPrivateAd: Boolean
        get() {
            // Exact match on "0"; an empty or missing company_ad gives false.
            return companyAd.equals("0")
        }

    val isVerifiedStore: Boolean
        get() {
            // Case-sensitive: "Verified" gives false.
            return cStoreVerified.equals("verified")
        }

    /**
     * Starts every string empty and both flags false, giving convertAdSellerInfo a blank object to
     * fill.
     */
    constructor() : this(
        "", "",
        "", "", "", "",
        "", "", "", "",
        "", "", "",
        "", "", "",
        "", "", "",
        "", "", "", "",
        "", "", "",
        false, false, "", ""
    ) {
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The write order here is the read order in Creator.createFromParcel. Adding, removing or
        // reordering a field in one place without the other shifts every later value into the
        // wrong property.
        out.writeString(userAccountId)
        out.writeString(uid)
        out.writeString(userId)
        out.writeString(name)
        out.writeString(categoryId)
        out.writeString(categoryName)
        out.writeString(regionName)
        out.writeString(regionId)
        out.writeString(subRegionName)
        out.writeString(subRegionId)
        out.writeString(buildingName)
        out.writeString(buildingId)
        out.writeString(companyAd)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(storeId)
        out.writeString(cStoreVerified)
        out.writeString(companyROC)
        out.writeString(adSellerType)
        out.writeString(avatarUrl)
        out.writeString(chatEnable)
        out.writeString(date)
        out.writeString(rawDate)
        out.writeString(certified)
        out.writeString(adType)
        out.writeString(type)
        // Booleans go in as the ints 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        out.writeInt(if (onlineStatus) 1 else 0)
        out.writeInt(if (fetchingSellerOnlineStatus) 1 else 0)
        out.writeString(cType)
        out.writeString(cUrlPath)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdSellerInfo> = Creator()

        fun convertAdSellerInfo(ads: JSONObject): AdSellerInfo {
            val adSellerInfo = AdSellerInfo()
            adSellerInfo.apply {
                // Online-status flags are reset here rather than read from JSON, so they stay
                // false until set elsewhere.
                fetchingSellerOnlineStatus = false
                onlineStatus = false
                // optString returns the fallback "" for a missing key, so every string field stays
                // non-null.
                userAccountId = ads.optString("user_account_id", "")
                uid = ads.optString("uid", "")
                userId = ads.optString("user_id", "")
                regionName = ads.optString("region", "")
                regionId = ads.optString("region_id", "")
                subRegionName = ads.optString("subregion", "")
                subRegionId = ads.optString("subregion_id", "")
                buildingName = ads.optString("building_name", "")
                buildingId = ads.optString("building_id", "")
                companyAd = ads.optString("company_ad", "")
                email = ads.optString("email", "")
                phone = ads.optString("phone", "")
                storeId = ads.optString("store_id", "")
                cStoreVerified = ads.optString("c_store_verified", "")
                companyROC = ads.optString("company_roc", "")
                adSellerType = ads.optString("ad_seller_type", "")
                avatarUrl = ads.optString("avatar_url", "")
                // The "category" key feeds categoryId, which categoryIdCode, parentCategoryGroup
                // and isAgentVerified parse as an integer.
                categoryId = ads.optString("category", "")
                categoryName = ads.optString("category_name", "")
                adType = ads.optString("ad_type", "")
                type = ads.optString("type", "")
                chatEnable = ads.optString("chat_enable", "")
                date = ads.optString("date", "")
                rawDate = ads.optString("raw_date", "")
                certified = ads.optString("certified", "")
                name = ads.optString("name", "")
                cType = ads.optString("c_type", "")
                cUrlPath = ads.optString("c_url_path", "")
            }
            return adSellerInfo
        }
    }

    class Creator : Parcelable.Creator<AdSellerInfo> {
        override fun createFromParcel(parcel: Parcel): AdSellerInfo {
            // Each !! throws NullPointerException if a null string is read; writeToParcel writes
            // only these non-null properties.
            return AdSellerInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdSellerInfo?> {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return arrayOfNulls(size)
        }
    }
}
