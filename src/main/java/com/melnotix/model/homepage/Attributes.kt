/*
 * Holds the settings of one home-page block, parsed from JSON by Gson (each SerializedName key
 * maps to a field), and lets the block travel between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the secondary constructor reads them
 * back in that same order. The two sequences must stay in step: adding, removing or reordering a
 * field in one but not the other shifts every later read. Nested lists and objects are written
 * through their own Parcelable implementations, and CREATOR is the entry point the platform uses
 * to rebuild instances.
 */
package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("title")
    var title: String?,
    @SerializedName("title_html_support_android")
    var titleHtml: String?,
    @SerializedName("features")
    var features: List<Feature>?,
    @SerializedName("shown_after_login")
    var shownAfterLogin: Boolean,
    @SerializedName("categories")
    var categories: List<CategoriesGrid>?,
    @SerializedName("deeplink")
    var deeplink: String?,
    @SerializedName("adview_deeplink")
    var adviewDeeplink: String?,
    @SerializedName("total_items")
    var totalItems: Int,

    @SerializedName("url")
    var url: String?,
    @SerializedName("eagle_url")
    var eagleUrl: String?,
    @SerializedName("action_label")
    var actionLabel: String?,
    @SerializedName("sections")
    var sections: List<Section>?,
    @SerializedName("button_groups")
    var listSellFind: List<SellFind>?,
    @SerializedName("category_key")
    var categoryKey: String?,
    @SerializedName("scroll_to")
    var scrollTo: Int = 0,
    @SerializedName("slider_timer")
    var sliderTimer: Int = 0,

    @SerializedName("banners")
    var banners: List<HomeBanner>?,
    @SerializedName("bg_color")
    var bgColor: String?,
    @SerializedName("more_button_text")
    var moreButtonText: String?,
    @SerializedName("subtitle")
    var subTitle: String?,
    @SerializedName("badge_title")
    var badgeTitle: BadgeTitle?,
    @SerializedName("helper_title")
    var helperTitle: HelperTitle?,

    @SerializedName("disabled")
    var isDisabled: Boolean,
    @SerializedName("tag")
    var tagGTM: TagGTM?
) : Parcelable {
    // Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Each
    // typed list is built with the element type's companion CREATOR, and each boolean is decoded
    // from a byte, so 1 gives true and 0 gives false.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Feature),
        parcel.readByte() != (0).toByte(),
        parcel.createTypedArrayList(CategoriesGrid),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Section),
        parcel.createTypedArrayList(SellFind),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(HomeBanner),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BadgeTitle::class.java.classLoader),
        parcel.readParcelable(HelperTitle::class.java.classLoader),
        parcel.readByte() != (0).toByte(),
        parcel.readParcelable(TagGTM::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleHtml)
        // A null list is written as a marker count rather than elements, so createTypedArrayList
        // on the reading side returns null rather than an empty list.
        parcel.writeTypedList(features)
        // Booleans are stored as one byte, 1 for true and 0 for false, because the reading
        // constructor compares the byte against zero.
        parcel.writeByte(if (shownAfterLogin) 1 else 0)
        parcel.writeTypedList(categories)
        parcel.writeString(deeplink)
        parcel.writeString(adviewDeeplink)
        parcel.writeInt(totalItems)
        parcel.writeString(url)
        parcel.writeString(eagleUrl)
        parcel.writeString(actionLabel)
        parcel.writeTypedList(sections)
        parcel.writeTypedList(listSellFind)
        parcel.writeString(categoryKey)
        parcel.writeInt(scrollTo)
        parcel.writeInt(sliderTimer)
        parcel.writeTypedList(banners)
        parcel.writeString(bgColor)
        parcel.writeString(moreButtonText)
        parcel.writeString(subTitle)
        // Nested objects are written together with their class name, which readParcelable resolves
        // through the class loader passed in the constructor; a null object round-trips as null.
        parcel.writeParcelable(badgeTitle, flags)
        parcel.writeParcelable(helperTitle, flags)
        parcel.writeByte(if (isDisabled) 1 else 0)
        parcel.writeParcelable(tagGTM, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}
