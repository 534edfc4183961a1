/*
 * Holds one option with a key, label, value and icon read by Gson, plus two extra fields that Gson
 * skips. It is Parcelable so it can be passed through Android parcels. writeToParcel and Creator
 * must keep the same field order, and parentPosition is written behind a presence flag.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChildValueOption (
		@SerializedName("key") var key : String? = null,
		@SerializedName("label") var label : String? = null,
		@SerializedName("value") var value : String? = null,
		@SerializedName("icon") var icon : String? = null,
		@Transient var groupValue: String? = null,
		@Transient var parentPosition: Int? = null
): Parcelable {
		override fun describeContents(): Int {
				return 0
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
				out.writeString(key)
				out.writeString(label)
				out.writeString(value)
				out.writeString(icon)
				out.writeString(groupValue)
				// A leading 0/1 flag marks whether parentPosition is present
				if (parentPosition == null) {
						out.writeInt(0)
				} else {
						out.writeInt(1)
						out.writeInt(parentPosition!!)
				}
		}

		class Creator : Parcelable.Creator<ChildValueOption> {
				override fun createFromParcel(parcel: Parcel): ChildValueOption {
						// Fields are read in write order: the first readInt is the flag, and a
						// second int is read only when the flag is nonzero.
						return ChildValueOption(
								parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								if (parcel.readInt() == 0) null else parcel.readInt()
						)
				}

				override fun newArray(size: Int): Array<ChildValueOption?> {
						return arrayOfNulls(size)
				}
		}

		companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<ChildValueOption> = ChildValueOption.Creator()
		}
}
