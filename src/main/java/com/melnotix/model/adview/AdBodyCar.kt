/*
 * Parses a car ad's JSON into body text plus expandable and normal entry lists, and passes the
 * result between Android components as a Parcelable. convertAdBody accepts only ads whose category
 * matches the one checked below, then builds the normal list from "ordered_parameters" and lets
 * the "sections" object override it. The Parcel constructor reads body, expandable count and
 * items, then normal count and items, in the same order writeToParcel writes them.
 */
package com.melnotix.model.adview

import android.os.Parcel
import android.os.Parcelable


import com.melnotix.model.adview.tab.Expandable
import com.melnotix.model.adview.tab.Normal

import org.json.JSONArray
import org.json.JSONObject

data class AdBodyCar(
    var body: String = "",
    var adExpandInfo: ArrayList<Expandable> = arrayListOf(),
    var adNormalInfo: ArrayList<Normal> = arrayListOf()
) : Parcelable {
    /**
     * A null serializable item is consumed but not added, so the rebuilt list can be shorter than
     * the count read before it.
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

    /**
     * Counts precede items so the constructor knows how many serializable reads to make for each
     * list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeInt(adExpandInfo.size)
        adExpandInfo.forEach {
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
        val CREATOR: Parcelable.Creator<AdBodyCar> = object : Parcelable.Creator<AdBodyCar> {
            override fun createFromParcel(parcel: Parcel): AdBodyCar {
                return AdBodyCar(parcel)
            }

            override fun newArray(size: Int): Array<AdBodyCar?> {
                return arrayOfNulls(size)
            }
        }

        private fun setExpandable(arrayExpandable: JSONArray): ArrayList<Expandable> {
            val listExpandable = arrayListOf<Expandable>()

            arrayExpandable.let {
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
                    // Non-object array elements give null here and are dropped.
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
            // The whole ordered-parameters array becomes one Normal entry, built with listId.
            val normalInfo = Normal.convertCarRentNormal(arrayOrderedParam, listId)
            listNormal.add(normalInfo)
            return listNormal
        }

        fun convertAdBody(data: JSONObject, listId: String): AdBodyCar {
            val adBody = AdBodyCar()

            // A missing "ad" object leaves every field at its default.
            data.optJSONObject("ad")?.let { jsonAd ->
                // only ads of category 1020 are parsed
                if (!jsonAd.optString("category", "").equals("1020", true)) {
                    // A non-local return out of the inline let: the ad comes back with an empty
                    // body and empty lists even if data holds parameters or sections, and the
                    // category comparison ignores case.
                    return adBody
                }

                data.optJSONArray("ordered_parameters")?.let { jsonOrderedParam ->
                    adBody.adNormalInfo = setOrderedParamToNormal(jsonOrderedParam, listId)
                }

                // Set only after the category check passes, so rejected ads keep an empty body.
                adBody.body = jsonAd.optString("body", "")
                // get sections
                data.optJSONObject("sections")?.let { sectionObj ->

                    sectionObj.optJSONArray("expandable")?.let { expandableArr ->
                        adBody.adExpandInfo = setExpandable(expandableArr)
                    }

                    // Overrides the ordered-parameters entry whenever sections has a "normal"
                    // array, even an empty one, which leaves adNormalInfo empty.
                    sectionObj.optJSONArray("normal")?.let { normalArr ->
                        adBody.adNormalInfo = arrayListOf()
                        adBody.adNormalInfo = setNormal(normalArr)
                    }
                }
            }
            return adBody
        }
    }
}
