/*
 * Models a Serializable section with a header, superscript, layout, params and a collapse default.
 * It can be filled by Gson through the annotated names or by hand from a JSONObject.
 * convertExpandable starts from the no-arg instance and overwrites each field, so missing keys
 * give empty strings and a true collapse default.
 */
package com.melnotix.model.adview.tab

import com.melnotix.model.adview.common.Params
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

data class Expandable(
        @SerializedName("header")
        var header: String,
        @SerializedName("superscript")
        var superScript: String,
        @SerializedName("layout")
        var layout: String,
        @SerializedName("params")
        var params: List<Params>,
        @SerializedName("default_collapse")
        var defaultCollapse: Boolean,
        // flag to indicate whether it is expanded or not
        var isExpand: Boolean = false
) : Serializable {
    /**
     * These defaults feed convertExpandable: empty strings, no params, collapsed by default and
     * isExpand false.
     */
    constructor() : this("", "", "", emptyList(), true)

    companion object {
        fun convertExpandable(data: JSONObject): Expandable {
            val expandable = Expandable()
            expandable.header = data.optString("header", "")
            expandable.superScript = data.optString("superscript", "")
            expandable.layout = data.optString("layout", "")
            expandable.defaultCollapse = data.optBoolean("default_collapse", true)
            val paramsArray = data.optJSONArray("params")
            val paramList = ArrayList<Params>()
            // A missing or non-array params key leaves the list empty. Non-object entries are
            // skipped, so three entries with two objects yield two Params.
            paramsArray?.let {
                for (index in 0 until it.length()) {
                    val dataObject = it.optJSONObject(index)
                    dataObject?.let { jsonObject ->
                        paramList.add(Params.convertParams(jsonObject))
                    }
                }
            }
            expandable.params = paramList
            return expandable
        }
    }
}
