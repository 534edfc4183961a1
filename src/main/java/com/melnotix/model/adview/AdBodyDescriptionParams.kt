/*
 * Groups an ad description's expandable and normal tab entries, parsed from JSON by convertBody.
 * @Parcelize generates the parcel code from the two constructor properties.
 */
package com.melnotix.model.adview

import android.os.Parcelable
import com.melnotix.model.adview.tab.Expandable
import com.melnotix.model.adview.tab.Normal
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class AdBodyDescriptionParams(
    var adExpandInfo: ArrayList<Expandable>?,
    var adNormalInfo: ArrayList<Normal>?
) :
    Parcelable {
        /**
         * Both lists start empty rather than null, so a JSON object missing either array still
         * gives an empty list.
         */
        constructor() : this(ArrayList(), ArrayList())

        companion object {
            // Builds into a mutable list, then copies into an ArrayList to match the property
            // type. Array entries that are not JSON objects are skipped.
            private fun setExpandable(result: JSONArray) =
                mutableListOf<Expandable>().apply {
                    for (i in 0 until result.length()) {
                        result.optJSONObject(i)?.let {
                            add(Expandable.convertExpandable(it))
                        }
                    }
                }.toCollection(ArrayList())

            // Works the same way as setExpandable, but turns each object into a Normal through
            // Normal.convertNormal.
            private fun setNormal(result: JSONArray) =
                mutableListOf<Normal>().apply {
                    for (i in 0 until result.length()) {
                        result.optJSONObject(i)?.let {
                            add(Normal.convertNormal(it))
                        }
                    }
                }.toCollection(ArrayList())

            // Reads the "expandable" and "normal" arrays independently. A missing key keeps that
            // list as the empty default from the no-arg constructor.
            fun convertBody(convert: JSONObject): AdBodyDescriptionParams {
                val normalObj = AdBodyDescriptionParams()
                convert.optJSONArray("expandable")?.apply {
                    normalObj.adExpandInfo = setExpandable(this)
                }
                convert.optJSONArray("normal")?.apply {
                    normalObj.adNormalInfo = ArrayList()
                    normalObj.adNormalInfo = setNormal(this)
                }
                return normalObj
            }
        }
    }
