/*
 * Holds an ad's body text and an ordered list of Params, filled from a JSON response by
 * convertOrderedParams and passed between Android components as a Parcelable. writeToParcel and
 * the private parcel constructor share one layout: the body string, then a count, then that many
 * serialized Params. The constructor must read in exactly that order.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.adview.common.Params
import org.json.JSONObject

class AdBodyCommon() : Parcelable {
    var body: String = ""
    var orderedParams: List<Params> = emptyList()

    private constructor(parcel: Parcel) : this() {
        // The !! holds for parcels written by writeToParcel, which always writes a non-null body.
        body = parcel.readString()!!
        val orderedParamsSize = parcel.readInt()
        // The count read just before this tells how many Params follow. For example, a written
        // size of 3 makes the loop read exactly three serialized items.
        this.orderedParams = mutableListOf<Params>().apply {
            for (i in 0 until orderedParamsSize) {
                // The cast matches writeSerializable in writeToParcel, which stores each Params as
                // a Serializable.
                add(parcel.readSerializable() as Params)
            }
        }
    }

    constructor(body: String, orderedParams: List<Params>) : this() {
        this.body = body
        this.orderedParams = orderedParams
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.body)
        parcel.writeInt(this.orderedParams.size)
        for (item in orderedParams) {
            parcel.writeSerializable(item)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdBodyCommon> =
            object : Parcelable.Creator<AdBodyCommon> {
                override fun createFromParcel(parcel: Parcel) = AdBodyCommon(parcel)

                override fun newArray(size: Int): Array<AdBodyCommon?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * If "ad" is absent, body stays empty, and if "ordered_parameters" is absent, the list
         * stays empty. Array entries that are not JSON objects are skipped, so [{...}, 5, {...}]
         * yields two Params.
         */
        fun convertOrderedParams(convert: JSONObject): AdBodyCommon {
            val normalObj = AdBodyCommon()
            convert.optJSONObject("ad")?.apply {
                normalObj.body = this.optString("body", "")
            }
            convert.optJSONArray("ordered_parameters")?.apply {
                val list = mutableListOf<Params>()
                val size = this.length()
                for (i in 0 until size) {
                    this.optJSONObject(i)?.let {
                        list.add(Params.convertParams(it))
                    }
                }
                normalObj.orderedParams = list
            }
            return normalObj
        }
    }
}
