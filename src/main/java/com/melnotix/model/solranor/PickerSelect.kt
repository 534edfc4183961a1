/*
 * Holds a picker's options, tag, sublabel and the chosen option and position, and parcels them by
 * hand. writeToParcel and createFromParcel must follow the same sequence: list flag, size and
 * items, tag, subLabel, selected-option flag and record, then position flag and value. Any change
 * to one side must be mirrored on the other.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PickerSelect(
    var valueOptions: List<ValueOption>? = null,
    var tag: String? = null,
    var subLabel: String? = null,
    var selectedValueOption: ValueOption? = null,
    var selectedPosition: Int? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (valueOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the items, so the reader knows how many records to
                // consume. For example, three options write flag 1, size 3, then three ValueOption
                // records.
                writeInt(valueOptions!!.size)
                valueOptions!!.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            writeString(tag)
            writeString(subLabel)
            if (selectedValueOption == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Only the option's fields are written, with no class information. The reader must
                // therefore use ValueOption's creator directly.
                selectedValueOption?.writeToParcel(out, flags)
            }
            if (selectedPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedPosition!!)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickerSelect> {
        override fun createFromParcel(parcel: Parcel): PickerSelect {
            // Each nullable value is preceded by a presence flag (0 = null)
            val valueOptions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ValueOption>(size)
                var i = 0
                while (i != size) {
                    // The ValueOption creator reads one inline record per iteration, matching each
                    // writeToParcel call above.
                    list.add(parcelableCreator<ValueOption>().createFromParcel(parcel))
                    i++
                }
                list
            }
            val tag = parcel.readString()
            val subLabel = parcel.readString()
            val selectedValueOption =
                if (parcel.readInt() == 0) null else parcelableCreator<ValueOption>().createFromParcel(parcel)
            // The value int is read only when the flag is nonzero. For example, the ints 1 then 4
            // give position 4, while a single 0 gives null.
            val selectedPosition = if (parcel.readInt() != 0) parcel.readInt() else null
            return PickerSelect(valueOptions, tag, subLabel, selectedValueOption, selectedPosition)
        }

        override fun newArray(size: Int): Array<PickerSelect?> {
            return arrayOfNulls(size)
        }
    }

}
