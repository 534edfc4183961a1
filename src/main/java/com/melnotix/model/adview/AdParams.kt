/*
 * Builds a parcelable ad model from a JSON ad response. convertAdParams starts from the
 * no-argument defaults and copies the raw JSON text. It then fills each section only when its key
 * is present, handing nested objects to per-type converters or to Gson. Seller info is parsed
 * before the category check, because its categoryId decides which one of the four body fields is
 * filled, and the other three stay null. Missing keys leave defaults in place: empty lists for
 * images and contacts, null for the optional sections.
 */
package com.melnotix.model.adview

import android.os.Parcelable
import com.google.gson.Gson
import com.melnotix.model.adview.badge.ValuePropositionBox
import com.melnotix.model.lanvomex.LanvoMexAdInfo
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Mutable model in which optional sections are nullable while images and contacts are non-null
 * lists.
 */
@Parcelize
data class AdParams(
    var listId: String,
    var statusCode: Int,
    var adContent: AdContent,
    var adSellerInfo: AdSellerInfo,
    var adBodyCar: AdBodyCar? = null,
    var adBodyJob: AdBodyJob? = null,
    var adBodyApartment: AdBodyApartment? = null,
    var adBodyCommon: AdBodyCommon? = null,
    var valuePropositionBox: ValuePropositionBox? = null,
    var descriptionParams: AdBodyDescriptionParams? = null,
    var adImage: ArrayList<AdImage>,
    var wholeJSONString: String,
    var escrow: LanvoMexAdInfo? = null,
    var contacts: ArrayList<AdContactOption>,
    var contactButtons: ArrayList<AdContactOption>? = null,
    var touchPointBanner: TouchPointBanner? = null
) : Parcelable {
    /**
     * Empty instance that convertAdParams starts from: blank strings, zero status, fresh empty
     * lists and null for every optional section.
     */
    constructor() : this(
        "",
        0,
        AdContent(),
        AdSellerInfo(),
        adBodyCar = null,
        adBodyJob = null,
        adBodyApartment = null,
        null, null,
        null,
        ArrayList(),
        "",
        null,
        ArrayList(),
        null,
        null
    )

    companion object {
        // Pairs full images with thumbnails by index.
        private fun setImagesInfo(
            images: JSONArray,
            thumbs: JSONArray
        ): ArrayList<AdImage> {
            val listImage: ArrayList<AdImage> = ArrayList()

            // Arrays of different lengths give an empty list rather than a partial one, so 3
            // images and 2 thumbs yield no AdImage. Missing or non-string entries become empty
            // strings through optString.
            if (images.length() == thumbs.length()) {
                val numberOfObject: Int = images.length()
                for (i in 0 until numberOfObject) {
                    val image: String = images.optString(i, "")
                    val thumb: String = thumbs.optString(i, "")
                    listImage.add(AdImage.convertAdImage(original = image, thumbnail = thumb))
                }
            }

            return listImage
        }

        // Always returns an AdParams and tolerates missing keys by keeping the constructor
        // defaults.
        fun convertAdParams(data: JSONObject, listId: String, statusCode: Int): AdParams {
            val adParams = AdParams()
            adParams.listId = listId
            adParams.statusCode = statusCode
            //To get whole JSON string
            adParams.wholeJSONString = data.toString()

            //To set ad image
            val jsonArrayImages: JSONArray? = data.optJSONArray("image")
            // Images are set only when both the image and thumb arrays exist; otherwise adImage
            // stays the empty list.
            if (jsonArrayImages != null) {
                val jsonArrayThumbs: JSONArray? = data.optJSONArray("thumb")
                if (jsonArrayThumbs != null) {
                    adParams.adImage = setImagesInfo(jsonArrayImages, jsonArrayThumbs)
                }
            }

            //To get ad information
            val jsonObjectAd: JSONObject? = data.optJSONObject("ad")
            if (jsonObjectAd != null) {
                adParams.adSellerInfo = AdSellerInfo.convertAdSellerInfo(jsonObjectAd)
                adParams.adContent = AdContent.convertAdContent(jsonObjectAd)
            }

            if (data.has("value_proposition_box")) {
                val adValuePropositionBox =
                    data.optJSONObject("value_proposition_box")
                // has() is true even when the value is not an object; optJSONObject then gives
                // null and the box stays null.
                adValuePropositionBox?.let {
                    adParams.valuePropositionBox =
                        Gson().fromJson(adValuePropositionBox.toString(), ValuePropositionBox::class.java)
                }
            }
            // Get values for description params
            val descriptionParams =
                data.optJSONObject("description_params")
            descriptionParams?.let {
                adParams.descriptionParams =
                    AdBodyDescriptionParams.convertBody(descriptionParams)
            }

            //To get escrow info
            val jsonObjectEscrow: JSONObject? = data.optJSONObject("escrow")
            if (jsonObjectEscrow != null) {
                // The object is serialized back to a string so that Gson can map it onto
                // LanvoMexAdInfo.
                adParams.escrow = Gson().fromJson(jsonObjectEscrow.toString(), LanvoMexAdInfo::class.java)
            }

            //To get contact options
            val jsonArrayContacts: JSONArray? = data.optJSONArray("contacts")
            if (jsonArrayContacts != null) {
                adParams.contacts = AdContactOption.convertAdContactArray(jsonArrayContacts)
            }

            //To omit contact buttons if it is null
            val jsonArrayContactButtons: JSONArray? = data.optJSONArray("contact_buttons")
            // Unlike contacts, which default to an empty list, contactButtons stays null when the
            // key is absent, so callers can tell the two cases apart.
            if (jsonArrayContactButtons != null) {
                adParams.contactButtons =
                    AdContactOption.convertAdContactArray(jsonArrayContactButtons)
            }

            if (data.has("touchpoint_banner")) {
                val jsonObjectDeeplink = data.optJSONObject("touchpoint_banner");
                if (jsonObjectDeeplink != null) {
                    adParams.touchPointBanner =
                        Gson().fromJson(jsonObjectDeeplink.toString(), TouchPointBanner::class.java)
                }
            }

            // This must run after the ad parsing above; without an ad object the comparison uses
            // the categoryId of the default AdSellerInfo(). Only one body is set, and the match
            // ignores case. For example, categoryId 7020 fills only adBodyJob, while any unmatched
            // id fills adBodyCommon.
            if (adParams.adSellerInfo.categoryId.equals("1020", ignoreCase = true)) {
                adParams.adBodyCar = AdBodyCar.convertAdBody(data, listId)
            } else if (adParams.adSellerInfo.categoryId.equals("7020", ignoreCase = true)) {
                adParams.adBodyJob = AdBodyJob.convertAdBodyJob(data)
            } else if (adParams.adSellerInfo.categoryId.equals("2020", ignoreCase = true)) {
                adParams.adBodyApartment = AdBodyApartment.convertAdBody(data, listId)
            } else {
                adParams.adBodyCommon = AdBodyCommon.convertOrderedParams(data)
            }

            return adParams
        }
    }
}
