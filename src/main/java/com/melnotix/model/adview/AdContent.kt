/*
 * Holds the summary of one ad: its ids, links, type, subject and pricing. convertAdContent fills
 * it from a JSON object. The Parcelable implementation writes the nine fields in declaration
 * order, and CREATOR reads them back in that same order.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.core.utils.CommonUtils
import org.json.JSONObject

data class AdContent(
        var adId: String = "",
        var easyAdUrl: String = "",
        var url: String = "",
        var adType: String = "",
        var subject: String = "",
        var price: String = "",
        var oldPrice: String = "",
        var priceTitle: String = "",
        var showMarkdown: Int = 0) : Parcelable {
    /**
     * True only when price has a non-whitespace character, so both "" and "  " hide the price.
     */
    val adPriceIsVisible: Boolean
        get() = !(price == null || price.isBlank())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adId)
        out.writeString(easyAdUrl)
        out.writeString(url)
        out.writeString(adType)
        out.writeString(subject)
        out.writeString(price)
        out.writeString(oldPrice)
        out.writeString(priceTitle)
        out.writeInt(showMarkdown)
    }

    /**
     * Passes subject unchanged to CommonUtils.getCarCategory and returns its result.
     */
    fun getSubjectCarCategory(): String? {
        return CommonUtils.getCarCategory(subject)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdContent> = object : Parcelable.Creator<AdContent> {
            override fun createFromParcel(`in`: Parcel): AdContent {
                // Every string field is non-null, so writeToParcel never writes null, and these !!
                // reads hold for parcels it produced.
                return AdContent(`in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readInt())
            }

            override fun newArray(size: Int): Array<AdContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Absent keys give empty strings and 0, so the result never holds null; JSON key names
         * differ from field names, for example price_subtitle fills priceTitle.
         */
        fun convertAdContent(ads: JSONObject): AdContent {
            var adContent = AdContent()
            adContent?.adId = ads.optString("ad_id", "")
            adContent?.easyAdUrl = ads.optString("easyad_url", "")
            adContent?.url = ads.optString("url", "")
            adContent?.adType = ads.optString("ad_type", "")
            adContent?.subject = ads.optString("subject", "")
            adContent?.price = ads.optString("price", "")
            adContent?.oldPrice = ads.optString("old_price", "")
            adContent?.priceTitle = ads.optString("price_subtitle", "")
            adContent?.showMarkdown = ads.optInt("show_markdown", 0)

            return adContent
        }
    }
}
