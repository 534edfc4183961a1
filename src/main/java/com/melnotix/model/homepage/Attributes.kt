package com.melnotix.model.homepage

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName as c_2

data class Attributes(
    @c_2("title")
    var title: String?,
    @c_2("title_html_support_android")
    var titleHtml: String?,
    @c_2("features")
    var features: List<Feature>?,
    @c_2("shown_after_login")
    var shownAfterLogin: Boolean,
    @c_2("categories")
    var categories: List<CategoriesGrid>?,
    @c_2("deeplink")
    var deeplink: String?,
    @c_2("adview_deeplink")
    var adviewDeeplink: String?,
    @c_2("total_items")
    var totalItems: Int,

    @c_2("url")
    var url: String?,
    @c_2("eagle_url")
    var eagleUrl: String?,
    @c_2("action_label")
    var actionLabel: String?,
    @c_2("sections")
    var sections: List<Section>?,
    @c_2("button_groups")
    var listSellFind: List<SellFind>?,
    @c_2("category_key")
    var categoryKey: String?,
    @c_2("scroll_to")
    var scrollTo: Int = 0,
    @c_2("slider_timer")
    var sliderTimer: Int = 0,

    @c_2("banners")
    var banners: List<HomeBanner>?,
    @c_2("bg_color")
    var bgColor: String?,
    @c_2("more_button_text")
    var moreButtonText: String?,
    @c_2("subtitle")
    var subTitle: String?,
    @c_2("badge_title")
    var badgeTitle: BadgeTitle?,
    @c_2("helper_title")
    var helperTitle: HelperTitle?,

    @c_2("disabled")
    var isDisabled: Boolean,
    @c_2("tag")
    var tagGTM: TagGTM?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong value.
     */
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
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct after a round trip.
        parcel.writeTypedList(features)
        // Booleans travel as one byte, 1 or 0; the reader treats any nonzero byte as true.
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
        // writeParcelable records the class name before the contents, so null is allowed, and the
        // reader needs a class loader that can find BadgeTitle.
        parcel.writeParcelable(badgeTitle, flags)
        parcel.writeParcelable(helperTitle, flags)
        parcel.writeByte(if (isDisabled) 1 else 0)
        parcel.writeParcelable(tagGTM, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a static field named CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}
