/*
 * Parses an apartment ad's JSON into body text plus lists of expandable and normal entries, and
 * passes the result between Android components as a Parcelable. convertAdBody is the entry point:
 * it reads the body from the "ad" object, then fills the normal list from "ordered_parameters" and
 * both lists from "property_params", with later steps replacing earlier lists. writeToParcel and
 * the Parcel constructor share one field order: body, expandable count and items, then normal
 * count and items.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable

import com.melnotix.model.adview.tab.Expandable
import com.melnotix.model.adview.tab.Normal

import org.json.JSONArray
import org.json.JSONObject

data class AdBodyApartment(
    var body: String = "",
    var adExpandInfo: ArrayList<Expandable> = arrayListOf(),
    var adNormalInfo: ArrayList<Normal> = arrayListOf()
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them; each count says how many
     * serialized items follow, and a null item is read but not added, so a list may come back
     * shorter than its count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<Expandable>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                parcel.readSerializable()?.let {
                    add(it as Expandable)
                }
            }
        },
        arrayListOf<Normal>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                parcel.readSerializable()?.let {
                    add(it as Normal)
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeInt(adExpandInfo.size)
        adExpandInfo.forEach {
            // Each item goes through Java serialization, so Expandable and Normal must stay
            // Serializable for this write and the matching read to work.
            parcel.writeSerializable(it)
        }
        parcel.writeInt(adNormalInfo.size)
        adNormalInfo.forEach {
            parcel.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdBodyApartment> = object : Parcelable.Creator<AdBodyApartment> {
            override fun createFromParcel(parcel: Parcel): AdBodyApartment {
                return AdBodyApartment(parcel)
            }

            override fun newArray(size: Int): Array<AdBodyApartment?> {
                return arrayOfNulls(size)
            }
        }

        private fun setExpandable(arrayExpandable: JSONArray): ArrayList<Expandable> {
            val listExpandable = arrayListOf<Expandable>()

            arrayExpandable.let {
                // optJSONObject returns null for elements that are not objects, so those are
                // skipped: [{…}, "x", {…}] yields two entries.
                for (i in 0 until it.length()) {
                    it.optJSONObject(i)?.let { jsonObj ->
                        val expandableInfo = Expandable.convertExpandable(jsonObj)
                        listExpandable.add(expandableInfo)
                    }
                }
            }
            return listExpandable
        }

        private fun setNormal(arrayNormal: JSONArray): ArrayList<Normal> {
            val listNormal: ArrayList<Normal> = arrayListOf()
            arrayNormal.let {
                for (i in 0 until it.length()) {
                    it.optJSONObject(i)?.let { jsonObj ->
                        val normalInfo = Normal.convertNormal(jsonObj)
                        listNormal.add(normalInfo)
                    }
                }
            }
            return listNormal
        }

        /**
         * Wraps the single entry built from the ordered parameters in a list.
         */
        private fun setOrderedParamToNormal(arrayOrderedParam: JSONArray, listId: String): ArrayList<Normal> {
            val listNormal: ArrayList<Normal> = arrayListOf()
            val normalInfo = Normal.convertCarRentNormal(arrayOrderedParam, listId)
            listNormal.add(normalInfo)
            return listNormal
        }

        /**
         * With no "ad" object the result keeps its defaults, an empty body and empty lists; the
         * other keys are read from data itself, not from the ad object.
         */
        fun convertAdBody(data: JSONObject, listId: String): AdBodyApartment {
            val adBody = AdBodyApartment()

            data.optJSONObject("ad")?.let { jsonAd ->
                adBody.body = jsonAd.optString("body", "")

                data.optJSONArray("ordered_parameters")?.let { jsonOrderedParam ->
                    adBody.adNormalInfo = setOrderedParamToNormal(jsonOrderedParam, listId)
                }
                // get property params
                data.optJSONObject("property_params")?.let { carAttrObj ->

                    carAttrObj.optJSONArray("expandable")?.let { expandableArr ->
                        adBody.adExpandInfo = setExpandable(expandableArr)
                    }

                    // Replaces the single ordered-parameters entry whenever this array exists,
                    // even an empty one: with both keys present, a "normal" array of three objects
                    // leaves only those three entries.
                    carAttrObj.optJSONArray("normal")?.let { normalArr ->
                        adBody.adNormalInfo = arrayListOf()
                        adBody.adNormalInfo = setNormal(normalArr)
                    }
                }
            }
            return adBody
        }
    }
}
