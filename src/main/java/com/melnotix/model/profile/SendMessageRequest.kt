/*
 * Carries seven string fields of an outgoing message as an Android Parcelable. writeToParcel and
 * CREATOR flatten the fields into a Parcel and rebuild them in one fixed positional order.
 */
package com.melnotix.model.profile

import android.os.Parcel
import android.os.Parcelable

data class SendMessageRequest(

    var name: String = "",
    var mail: String = "",
    var message: String = "",
    var mobileNumber: String = "",
    var cc: String = "",
    var optIn: String = "",
    var storeId: String = "",

    ) : Parcelable {
    /**
     * Returns 0 because only plain strings are written and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, and createFromParcel reads them back by position,
     * so any added or reordered field must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(mail)
        dest.writeString(message)
        dest.writeString(mobileNumber)
        dest.writeString(cc)
        dest.writeString(optIn)
        dest.writeString(storeId)
    }

    companion object CREATOR : Parcelable.Creator<SendMessageRequest> {
        override fun createFromParcel(parcel: Parcel): SendMessageRequest {
            // Each readString() result is forced non-null with !!, so a parcel holding a null
            // string throws NullPointerException here instead of using the empty default.
            return SendMessageRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SendMessageRequest?> {
            return arrayOfNulls(size)
        }
    }
}
