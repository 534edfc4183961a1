/*
 * Holds one option parsed by Gson, with display strings, a group and two child lists. It is
 * Parcelable and acts as an expandable group whose children are childValueOptions, while
 * searchValueOptions serve lookup by key.
 */
package com.melnotix.model.solranor

import android.os.Parcelable
import base.BaseExpandableAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueOption(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("active")
    var active: String? = null,
    @SerializedName("mobile_active")
    var mobileActive: String? = null,
    @SerializedName("mobile_normal")
    var mobileNormal: String? = null,
    @SerializedName("normal")
    var normal: String? = null,
    @SerializedName("group_label")
    var groupLabel: String? = null,
    @SerializedName("group_value")
    var groupValue: String? = null,
    @SerializedName("value_options")
    var childValueOptions: List<ChildValueOption>? = null,
    @SerializedName("values")
    var searchValueOptions: List<ChildValueOption>? = null,
    @SerializedName("tooltip")
    var tooltip: String? = null,
    @Transient
    var readOnly: Boolean = false
) : BaseExpandableAdapter.ExpandableItem<ChildValueOption>(), Parcelable {
    /**
     * Scans searchValueOptions in order and returns the first entry whose key equals id; a null
     * list or no match gives null.
     */
    fun getDisplayValueOption(id: String): ChildValueOption? {
        searchValueOptions?.forEach {
            if (it.key.equals(id)) {
                return it
            }
        }
        return null
    }

    /**
     * childValueOptions must be non-null before the adapter expands this item, or the !! throws
     * NullPointerException.
     */
    override fun getExpandingItems(): List<ChildValueOption> {
        return childValueOptions!!
    }
}
