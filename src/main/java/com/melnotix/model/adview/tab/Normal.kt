/*
 * Builds a Serializable layout section that holds a layout name and a list of Params. It is filled
 * either from a JSON section or, for car rental, from ordered params filtered by id. Both
 * converters start from the no-arg instance and then replace its fields.
 */
package com.melnotix.model.adview.tab

import com.melnotix.model.adview.common.Params
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class Normal(
    @SerializedName("params")
    var params: List<Params>,
    @SerializedName("layout")
    var layout: String
) : Serializable {

    constructor() : this(emptyList(), "")

    companion object {
        fun convertNormal(data: JSONObject): Normal {
            val normal = Normal()
            val layout = data.optString("layout", "")
            // A blank or missing layout returns the empty default without reading params.
            if (!layout.isBlank()) {
                normal.layout = layout
                val jsonData = data.optJSONArray("params")
                // If there is no params array, the list stays empty even though layout is set.
                jsonData?.let {
                    val paramList = ArrayList<Params>()
                    for (index in 0 until it.length()) {
                        val dataObject = it.optJSONObject(index)
                        dataObject?.let { jsonObject ->
                            paramList.add(Params.convertParams(jsonObject))
                        }
                    }
                    normal.params = paramList
                }
            }
            return normal
        }

        fun convertCarRentNormal(orderedParams: JSONArray, listId: String): Normal {
            val normal = Normal()
            val paramList = ArrayList<Params>()
            normal.layout = "linear"
            // The list-id entry always comes first, ahead of any matched params.
            paramList.add(Params.customListIdParams(listId))
            for (index in 0 until orderedParams.length()) {
                val dataObject = orderedParams.optJSONObject(index)
                dataObject?.let { jsonObject ->
                    val key = jsonObject.optString("id", "")
                    // Only the ids orgno and category_id are kept, matched ignoring case and in
                    // input order. For example, ids [price, ORGNO, category_id] give the list-id,
                    // ORGNO and category_id params.
                    if (!key.isBlank()) {
                        if (key.equals("orgno", true)) {
                            paramList.add(Params.convertParams(jsonObject))
                        }
                        if (key.equals("category_id", true)) {
                            paramList.add(Params.convertParams(jsonObject))
                        }
                    }
                }
            }
            normal.params = paramList
            return normal
        }
    }
}
