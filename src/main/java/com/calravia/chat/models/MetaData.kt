/*
 * User profile details that Gson maps from snake_case JSON keys and that Android can pass as a
 * Parcelable. writeToParcel and createFromParcel must write and read the fields in one fixed
 * order, with the boolean carried as an int.
 */
package com.calravia.chat.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetaData(
    @SerializedName("account_type")
    var accountType: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("store_verified")
    var storeVerified: String = "",
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("last_name")
    var lastName: String = "",
    @SerializedName("account_oid")
    var accountOid: String = "",
    @SerializedName("phone_verify")
    var phoneVerify: Boolean = false
) : Parcelable {

    /**
     * Adding or reordering a field here needs the same change in createFromParcel, or later values
     * are read into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountType)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(storeVerified)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(accountOid)
        out.writeInt(if (phoneVerify) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MetaData> {
        /**
         * Each !! assumes the matching string was written non-null, so a null would throw here;
         * phoneVerify comes back true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): MetaData {
            return MetaData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaData> = Creator()
    }
}
