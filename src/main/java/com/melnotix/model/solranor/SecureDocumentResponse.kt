/*
 * Holds a JSON response that Gson maps to a data object and a links object, and makes it
 * Parcelable by hand. writeToParcel and createFromParcel must follow the same order: for each
 * field a 1 or 0 flag, then that field's own parcel content only when the flag is 1.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SecureDocumentResponse(
    @SerializedName("data")
    var secureDocumentData: SecureDocumentData? = null,
    @SerializedName("links")
    var secureDocumentLink: SecureDocumentLinks? = null,
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A 0 flag marks a null field so the reader skips building it; swapping the two fields
            // here would misalign the reader.
            secureDocumentData?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            secureDocumentLink?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecureDocumentResponse> {
        override fun createFromParcel(parcel: Parcel) = SecureDocumentResponse(
            if (parcel.readInt() == 0) null else parcelableCreator<SecureDocumentData>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<SecureDocumentLinks>().createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<SecureDocumentResponse>(size)
    }
}
