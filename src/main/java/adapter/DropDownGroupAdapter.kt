/*
 * Shows a drop-down group as a vertical expandable list, where each ValueOption is a parent row
 * with a chevron and its ChildValueOption entries are child rows. Selection state lives on the
 * shared DropDownGroup. onChildSelected writes the chosen child, its parent option, the group
 * value and the parent position, then hands the group to the SearchListener. Later binds read that
 * state back to reopen the selected parent and highlight the selected child. onParentCollapsed
 * clears the stored position, and search data on the same group can also open a parent and
 * highlight a child.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import base.BaseExpandableAdapter
import com.melnotix.model.solranor.ChildValueOption
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.ValueOption
import app.ui.util.loadImage
import app.resources4.DrawableIds
import com.melnotix.my.R
import app.listeners.SearchListener

/*
* DropDownGroupAdapter manages expandable groups to populate DropDownGroup
* */
class DropDownGroupAdapter(parents: List<ValueOption>, private val dropDownGroup: DropDownGroup, onDropDownGroupItemClickListener: SearchListener): BaseExpandableAdapter<ChildValueOption, ValueOption, DropDownGroupAdapter.ParentViewHolder, DropDownGroupAdapter.ChildViewHolder>(parents = parents, expandableOrientation = BaseExpandableAdapter.ExpandableOrientation.VERTICAL) {

    private val dropDownGroupListener = onDropDownGroupItemClickListener

    class ParentViewHolder(v: View) : BaseExpandableAdapter.ExpandableParentViewHolder(v)

    class ChildViewHolder(v: View) : BaseExpandableAdapter.ExpandableChildViewHolder(v) {
        /**
         * Captured once, at creation, so onBindChildViewHolder can restore it; without it, a
         * highlight colour set for one item would stay on the recycled view when it shows another
         * item.
         */
        val defaultBackground = containerView.background
    }

    /**
     * Whether groups start open; read once, when the list is first shown. A null defaultCollapsed
     * means groups start expanded.
     */
    var isExpanded: Boolean = !(dropDownGroup.defaultCollapsed ?: false)

    /**
     * Inverse of isExpanded, so defaultCollapsed = true makes this return true.
     */
    override fun isCollapsedByDefault(): Boolean {
        return !isExpanded
    }

    override fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        // The when has only an else branch, so every viewType inflates the same parent layout.
        val view = when (viewType) {
            else -> LayoutInflater.from(parent.context).inflate(R.layout.inflate_dropdowngroup_parent, parent, false)
        }
        return ParentViewHolder(view)
    }

    override fun onBindParentViewHolder(parentViewHolder: ParentViewHolder, expandableType: ValueOption, position: Int) {

        // Picks the first search option whose key equals this group's id; it is null when there is
        // no search data or no match.
        val searchValueOption = dropDownGroup.searchData?.attributes?.searchValueOptions?.firstOrNull { searchValueOption ->
           searchValueOption.key == dropDownGroup.groupId
        }

        // Opens the parent that holds the stored selection (parentPosition is set by
        // onChildSelected and cleared by onParentCollapsed) or whose groupValue matches the search
        // value. The model flag is set first so the chevron below points up.
        if (dropDownGroup.selectedChildValueOption?.parentPosition == position || searchValueOption?.value == expandableType.groupValue) {
            expandableType.isExpanded = true
            expandGroup(position)
        }

        //Binding parent view
        parentViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvP).text = expandableType.groupLabel
        // The chevron follows the option's isExpanded flag: up when set, down otherwise.
        parentViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvP).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(parentViewHolder.containerView.context, if (expandableType.isExpanded) DrawableIds.ic_chevron_up else DrawableIds.ic_chevron_down), null)

    }

    override fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): ChildViewHolder {
        val view = when (viewType) {
            else -> LayoutInflater.from(child.context).inflate(R.layout.inflate_dropdowngroup_child, child, false)
        }
        return ChildViewHolder(view)
    }

    override fun onBindChildViewHolder(childViewHolder: ChildViewHolder, expandedType: ChildValueOption, expandableType: ValueOption, position: Int) {

        //Set read only along with alpha
        if(dropDownGroup.readOnlyValues != null && dropDownGroup.readOnlyValues!!.count { it == expandedType.value } > 0) {
            // Reached when the child's value appears at least once in readOnlyValues: the row, its
            // label and its icon are disabled, and the row is drawn at half opacity.
            childViewHolder.containerView.isEnabled = false
            childViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvC).isEnabled = false
            childViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivImage).isEnabled = false
            childViewHolder.containerView.alpha = 0.5f
        } else {
            // Each state set by the read-only branch is reset here, because a recycled view may
            // arrive disabled and dimmed.
            childViewHolder.containerView.isEnabled = true
            childViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvC).isEnabled = true
            childViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivImage).isEnabled = true
            childViewHolder.containerView.alpha = 1f
        }
        // Resets the background before both highlight checks, so a row is tinted only if one of
        // them matches for this bind.
        childViewHolder.containerView.background = childViewHolder.defaultBackground

        //Highlight selected child item
        if (dropDownGroup.selectedChildValueOption?.groupValue != null && dropDownGroup.selectedChildValueOption?.groupValue.equals(expandableType.groupValue, false) && dropDownGroup.selectedChildValueOption?.value.equals(expandedType.value, false)) {
            // Highlights when the stored selection has a non-null groupValue equal to this
            // parent's and a value equal to this child's. Both comparisons are case-sensitive.
            childViewHolder.containerView.setBackgroundColor(ContextCompat.getColor(childViewHolder.containerView.context, R.color.blue_40007aff))
        }

        val searchValueOptions = dropDownGroup.searchData?.attributes?.searchValueOptions
        // Search highlighting compares the first search option's value with the parent's
        // groupValue and the last option's value with the child's value; with a single entry, that
        // one value must match both.
        if (searchValueOptions != null && searchValueOptions.isNotEmpty() && searchValueOptions.first().value.equals(expandableType.groupValue, false) && searchValueOptions.last().value.equals(expandedType.value, false)) {
            childViewHolder.containerView.setBackgroundColor(ContextCompat.getColor(childViewHolder.containerView.context, R.color.blue_40007aff))
        }

        //Binding child view
        childViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvC).text = expandedType.label
        childViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivImage).loadImage(childViewHolder.containerView.context, expandedType.icon)
    }

    override fun onParentCollapsed(expandableViewHolder: ParentViewHolder, expandableType: ValueOption) {
        // Without a stored position, onBindParentViewHolder no longer forces this group open; the
        // child highlight, which compares values, still applies.
        dropDownGroup.selectedChildValueOption?.parentPosition = null
    }
    override fun onChildSelected(expandableViewHolder: ParentViewHolder, expandedViewHolder: ChildViewHolder, expandedType: ChildValueOption, expandableType: ValueOption) {
        // The child is stored first so the next lines update that stored object. groupValue is
        // copied from the parent so the highlight check can match, and the position comes from the
        // parent holder, before the listener is told.
        dropDownGroup.selectedChildValueOption = expandedType
        dropDownGroup.selectedValueOption = expandableType
        dropDownGroup.selectedChildValueOption?.groupValue = expandableType.groupValue
        dropDownGroup.selectedChildValueOption?.parentPosition = expandableViewHolder.absoluteAdapterPosition
        dropDownGroupListener.onDropDownSelected(dropDownGroup)
    }

}
