/*
 * Describes one way to contact the poster of an ad. The companion builds these from JSON, and a
 * hand-written Parcelable passes them between Android components. convertAdContactArray walks a
 * JSON array and hands each object to convertAdContactObject, which fills the fields with
 * empty-string and false defaults. writeToParcel and CREATOR must keep the same field order, with
 * an int presence flag ahead of each nullable boolean or list.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.parcelize.parcelableCreator

data class AdContactOption(
        var type: String? = null,
        var primary: Boolean? = false,
        var message: String? = null,
        var url: String? = null,
        var phones: List<AdContactItem>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // A null primary is written as a single 0; otherwise a 1 is written and then the value, so
        // true becomes 1, 1.
        if (primary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (primary!!) 1 else 0)
        }
        out.writeString(message)
        out.writeString(url)
        if (phones == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(phones!!.size)
            // Each item writes itself, and CREATOR reads it back through AdContactItem's own
            // creator, so both must agree on its layout.
            for (data in phones!!) {
                data.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        private fun convertAdContactObject(jsonObject: JSONObject): AdContactOption {
            var adContactOption = AdContactOption()
            // Missing keys become empty strings rather than null, and primary defaults to false.
            adContactOption?.type = jsonObject.optString("type", "")
            adContactOption?.primary = jsonObject.optBoolean("primary", false)
            adContactOption?.message = jsonObject.optString("message", "")
            adContactOption?.url = jsonObject.optString("url", "")

            // If phones is a JSON array, optString returns its text, which Gson then reads as the
            // list; a missing key gives an empty string.
            var phoneStr = jsonObject.optString("phones", "")
            val typeStr = object : TypeToken<List<AdContactItem>>() {}.type
            // Unparseable phone data leaves the list null
            adContactOption?.phones =
                    try {
                        GsonBuilder().create().fromJson(phoneStr, typeStr)
                    } catch (e: Exception) {
                        null
                    }
            return adContactOption
        }

        fun convertAdContactArray(contactOption: JSONArray): ArrayList<AdContactOption> {
            val listing: ArrayList<AdContactOption> = ArrayList()
            val contactLength = contactOption.length()
            for (i in (0 until contactLength)) {
                // Entries that are not JSON objects are skipped, so an input of an object followed
                // by the number 5 yields a list of one.
                val jsonObject: JSONObject = contactOption.optJSONObject(i) ?: continue
                listing.add(convertAdContactObject(jsonObject))
            }

            return listing
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AdContactOption> = object : Parcelable.Creator<AdContactOption> {
            override fun createFromParcel(`in`: Parcel): AdContactOption {
                // Kotlin evaluates these arguments left to right, so the reads follow the order
                // used by writeToParcel.
                return AdContactOption(`in`.readString(),
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else {
                            val phonesSize = `in`.readInt()
                            val phones: MutableList<AdContactItem> = ArrayList(phonesSize)
                            for (i in 0 until phonesSize) {
                                phones.add(parcelableCreator<AdContactItem>().createFromParcel(`in`))
                            }
                            phones
                        })
            }

            override fun newArray(size: Int): Array<AdContactOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
