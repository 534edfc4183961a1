package com.melnotix.model.solranor

import android.os.Parcelable
import base.BaseExpandableAdapter
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueOption(
    @JsonKey("label")
    var label: String? = null,
    @JsonKey("icon")
    var icon: String? = null,
    @JsonKey("value")
    var value: String? = null,
    @JsonKey("active")
    var active: String? = null,
    @JsonKey("mobile_active")
    var mobileActive: String? = null,
    @JsonKey("mobile_normal")
    var mobileNormal: String? = null,
    @JsonKey("normal")
    var normal: String? = null,
    @JsonKey("group_label")
    var groupLabel: String? = null,
    @JsonKey("group_value")
    var groupValue: String? = null,
    @JsonKey("value_options")
    var childValueOptions: List<ChildValueOption>? = null,
    @JsonKey("values")
    var searchValueOptions: List<ChildValueOption>? = null,
    @JsonKey("tooltip")
    var tooltip: String? = null,
    @Transient
    var readOnly: Boolean = false
) : BaseExpandableAdapter.ExpandableItem<ChildValueOption>(), Parcelable {
    /**
     * Looks up by key in searchValueOptions (the "values" list), not childValueOptions. Returns
     * the first match, or null when that list is null or nothing matches.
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
     * Throws NullPointerException if childValueOptions is null, so only call this on options whose
     * "value_options" was set.
     */
    override fun getExpandingItems(): List<ChildValueOption> {
        return childValueOptions!!
    }
}
