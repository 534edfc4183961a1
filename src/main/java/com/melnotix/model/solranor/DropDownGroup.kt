/*
 * Holds the state of one dropdown group and lets it be passed between Android components as a
 * Parcelable. setDropDownGroup copies values out of an Attributes object, and the parcel code
 * carries all fifteen fields. Each nullable object or boxed value is written as an int flag, 0 for
 * null and 1 for present, followed by its data. The private constructor reads values in exactly
 * the order writeToParcel writes them, so any field added or moved must change both in step.
 */
package com.melnotix.model.solranor

import android.os.Parcel
import android.os.Parcelable
import com.melnotix.model.solranor.search.SearchData
import kotlinx.parcelize.parcelableCreator

data class DropDownGroup(
    var id: String? = null,
    var groupId: String? = null,
    var search: com.melnotix.model.solranor.Search? = null,
    var valueOptions: List<ValueOption>? = null,
    var tag: String? = null,
    var selectedChildValueOption: ChildValueOption? = null,
    var defaultCollapsed: Boolean? = null,
    var readOnlyValues: List<String>? = null,
    var label: String? = null,
    var searchData: SearchData? = null,
    var subLabel: String? = null,
    var selectedValueOption: ValueOption? = null,
    var selectedPosition: Int? = null,
    var placeholder: String? = null,
    var options: Options? = null
) : Parcelable {

    /**
     * id and groupId are kept when the new value is null. Fields read from attributes are
     * overwritten even with null when attributes is null. selectedValueOption, selectedPosition
     * and placeholder are left untouched.
     */
    fun setDropDownGroup(id: String?, groupId: String?, componentTag: String, attributes: com.melnotix.model.solranor.Attributes?, searchData: SearchData?, selectedChildValueOption: ChildValueOption?) {
        id?.let {
            this.id = it
        }

        groupId?.let {
            this.groupId = it
        }

        this.search = attributes?.search
        this.options = attributes?.options
        this.valueOptions = attributes?.valueOptions
        this.tag = componentTag
        this.defaultCollapsed = attributes?.display?.defaultCollapse

        // When readOnlyValue is null, readOnlyValues keeps its previous contents.
        attributes?.readOnlyValue?.let {
            // readOnlyValue must be a List at runtime. Each element is turned into a string and
            // null elements are dropped, so [1, null, "a"] becomes ["1", "a"].
            this.readOnlyValues = (it as List<*>).mapNotNull { value -> value?.toString() }
        }

        this.selectedChildValueOption = selectedChildValueOption
        this.label = attributes?.display?.label
        this.subLabel = attributes?.display?.subLabel
        this.searchData = searchData
    }

    /**
     * Each flag of 0 yields null. A list is read as a flag, then a count, then that many items. A
     * Boolean is read as a flag followed by 1 or 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else { parcelableCreator<Search>().createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else { (0 until parcel.readInt()).map { parcelableCreator<ValueOption>().createFromParcel(parcel) } } },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else { ChildValueOption.CREATOR.createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else { return@let (parcel.readInt() != 0) } },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else { SearchData.CREATOR.createFromParcel(parcel) } },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else { parcelableCreator<ValueOption>().createFromParcel(parcel) } },
        parcel.readInt().let { if (it == 0) null else { return@let parcel.readInt() } },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else { Options.CREATOR.createFromParcel(parcel) } }
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(groupId)

        if (search == null) out.writeInt(0) else {
            out.writeInt(1)
            search!!.writeToParcel(out, flags)
        }

        // Two options are written as 1, 2, item, item.
        if (valueOptions == null) out.writeInt(0) else {
            out.writeInt(1)
            valueOptions!!.let {
            out.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(out, flags) }
        }
        }

        out.writeString(tag)

        if (selectedChildValueOption == null) out.writeInt(0) else {
            out.writeInt(1)
            selectedChildValueOption!!.writeToParcel(out, flags)
        }

        // true is written as 1, 1, false as 1, 0, and null as a single 0.
        if (defaultCollapsed == null) out.writeInt(0) else {
            out.writeInt(1)
            defaultCollapsed!!.let { out.writeInt(if (it) 1 else 0) }
        }

        // No flag is written here because writeStringList records null itself.
        // createStringArrayList in the constructor reads it back.
        out.writeStringList(readOnlyValues)
        out.writeString(label)

        if (searchData == null) out.writeInt(0) else {
            out.writeInt(1)
            searchData!!.writeToParcel(out, flags)
        }

        out.writeString(subLabel)

        if (selectedValueOption == null) out.writeInt(0) else {
            out.writeInt(1)
            selectedValueOption!!.writeToParcel(out, flags)
        }

        if (selectedPosition == null) out.writeInt(0) else {
            out.writeInt(1)
            selectedPosition!!.let { out.writeInt(it) }
        }

        out.writeString(placeholder)

        if (options == null) out.writeInt(0) else {
            out.writeInt(1)
            options!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DropDownGroup> {
        override fun createFromParcel(parcel: Parcel): DropDownGroup {
            return DropDownGroup(parcel)
        }

        override fun newArray(size: Int): Array<DropDownGroup?> {
            return arrayOfNulls(size)
        }
    }
}
