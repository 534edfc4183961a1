/*
 * Holds one chat attachment as parsed from JSON, with each property mapped to its JSON key by
 * Gson's SerializedName, and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, putting each nested parameter list after its
 * element count. AttachmentDataCreator reads them back in exactly that order, so both methods must
 * change together.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its members, which Gson's
 * name-based mapping relies on.
 */
@Keep
data class AttachmentData(
    @SerializedName("id") var id: String = "",
    @SerializedName("account_id") var accountId: String = "",
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("cv_params") var cvParams: ArrayList<AttachmentParam> = ArrayList(),
    @SerializedName("display_params") var displayParams: ArrayList<AttachmentDisplayParam> = ArrayList(),
    @SerializedName("room_id") var roomId: String = "",
    @SerializedName("updated_at") var updatedAt: String = "",
    @SerializedName("body") var body: String = "",
    @SerializedName("order_number") var orderNumber: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("long") var long: Double = 0.0,
    @SerializedName("title") var title: String = "",
    @SerializedName("location_image_url") var locationImageUrl: String = "",
    @SerializedName("button_action") var buttonAction: String? = "",
    @SerializedName("charge_type") var chargeType: String? = "",
    @SerializedName("deeplink") var deeplink: String? = "",
    @SerializedName("price") var price: String? = "",
    @SerializedName("render_type") var renderType: String? = "",
    @SerializedName("subject") var subject: String? = "",
    @SerializedName("thumbnail") var thumbnail: String? = "",
    @SerializedName("sub_title") var subTitle: String? = ""
    ) : Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format: a field added, removed or moved here must
     * change the same way in createFromParcel, or every later read gets the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(accountId)
        dest.writeString(createdAt)
        // The count goes first so the reader knows how many entries follow; two params write 2,
        // then each param's own fields.
        dest.writeInt(cvParams.size)
        cvParams.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(displayParams.size)
        displayParams.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(roomId)
        dest.writeString(updatedAt)
        dest.writeString(body)
        dest.writeString(orderNumber)
        dest.writeString(description)
        // Doubles are written as raw values, so a missing coordinate is sent as its default 0.0.
        dest.writeDouble(lat)
        dest.writeDouble(long)
        dest.writeString(title)
        dest.writeString(locationImageUrl)
        // These nullable strings may be written as null, and readString returns that null on the
        // other side.
        dest.writeString(buttonAction)
        dest.writeString(chargeType)
        dest.writeString(deeplink)
        dest.writeString(price)
        dest.writeString(renderType)
        dest.writeString(subject)
        dest.writeString(thumbnail)
        dest.writeString(subTitle)
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where the Parcelable framework looks
     * for it.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentData> = AttachmentDataCreator()
    }

    class AttachmentDataCreator: Parcelable.Creator<AttachmentData> {
        override fun createFromParcel(parcel: Parcel): AttachmentData {
            // These fields are declared non-null, but deserialized JSON can still leave a null in
            // them, so a null read back here becomes an empty string.
            val id = parcel.readString() ?: ""
            val accountId = parcel.readString() ?: ""
            val createdAt = parcel.readString() ?: ""

            // Reads back the count written before the list; a count of 0 gives an empty list and
            // skips the loop.
            val cvParamsSize = parcel.readInt()
            val cvParams = ArrayList<AttachmentParam>(cvParamsSize)
            for (i in 0 until cvParamsSize) {
                // Each nested element reads its own fields from the same parcel position, right
                // after the previous element.
                cvParams.add(AttachmentParam.CREATOR.createFromParcel(parcel))
            }

            val displayParamsSize = parcel.readInt()
            val displayParams = ArrayList<AttachmentDisplayParam>(displayParamsSize)
            for (i in 0 until displayParamsSize) {
                displayParams.add(AttachmentDisplayParam.CREATOR.createFromParcel(parcel))
            }

            val roomId = parcel.readString() ?: ""
            val updatedAt = parcel.readString() ?: ""
            val body = parcel.readString() ?: ""
            val orderNo = parcel.readString() ?: ""
            val description = parcel.readString() ?: ""

            // The coordinates sit between description and title, matching the write order.
            val lat = parcel.readDouble()
            val long = parcel.readDouble()

            val title = parcel.readString() ?: ""
            val locImgUrl = parcel.readString() ?: ""
            // These fields are nullable, so no empty-string fallback is applied and a written null
            // stays null.
            val buttonAction = parcel.readString()
            val chargeType = parcel.readString()
            val deeplink = parcel.readString()
            val price = parcel.readString()
            val renderType = parcel.readString()
            val subject = parcel.readString()
            val thumbnail = parcel.readString()
            val subTitle = parcel.readString()

            // Arguments are positional in constructor order, so orderNo fills orderNumber and
            // locImgUrl fills locationImageUrl.
            return AttachmentData(
                id,
                accountId,
                createdAt,
                cvParams,
                displayParams,
                roomId,
                updatedAt,
                body,
                orderNo,
                description,
                lat,
                long,
                title,
                locImgUrl,
                buttonAction,
                chargeType,
                deeplink,
                price,
                renderType,
                subject,
                thumbnail,
                subTitle
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework fills in
         * when it reads an array of these objects.
         */
        override fun newArray(size: Int): Array<AttachmentData?> {
            return arrayOfNulls(size)
        }

    }
}
