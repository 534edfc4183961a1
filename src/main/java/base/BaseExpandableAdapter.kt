/*
 * Maps a flat run of RecyclerView rows onto the groups list. Each group takes one row, and an open
 * group adds one row per child directly below it. Open groups are kept as indices in
 * expandedParents, filled on first use from each group's isExpanded flag. locate turns a row into
 * a group index and child index, and parentPosition turns a group index back into its row. Parent
 * clicks open or close a group with exact insert and remove notices, and expandGroup waits out a
 * running layout pass.
 */
package base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over groups (parents) that open to show their children in the rows
 * directly below them. A click on a parent opens or closes it; a click on a child reports it
 * through [onChildSelected] together with its parent.
 */
abstract class BaseExpandableAdapter<ExpandedType : Any, ExpandableType : BaseExpandableAdapter.ExpandableItem<ExpandedType>, PVH : BaseExpandableAdapter.ExpandableParentViewHolder, CVH : BaseExpandableAdapter.ExpandableChildViewHolder>(
    private val parents: List<ExpandableType>,
    val expandableOrientation: ExpandableOrientation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ExpandableOrientation { VERTICAL, HORIZONTAL }

    /** A group; its children are the items [getExpandingItems] returns. */
    abstract class ExpandableItem<T> {
        /**
         * Seeds expandedParents on first use. After that, the adapter keeps this flag in step with
         * every open and close, but rows are counted from expandedParents.
         */
        var isExpanded: Boolean = false

        abstract fun getExpandingItems(): List<T>
    }

    abstract class ExpandableParentViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    abstract class ExpandableChildViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    /**
     * Indices into parents of the open groups. It alone decides row count, row lookup and whether
     * a click opens or closes a group.
     */
    private val expandedParents = mutableSetOf<Int>()
    private var initialised = false
    /**
     * Set only while the adapter is attached. While it is null, expandGroup runs at once and child
     * clicks do nothing.
     */
    private var recyclerView: RecyclerView? = null

    abstract fun isCollapsedByDefault(): Boolean
    abstract fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): PVH
    abstract fun onBindParentViewHolder(parentViewHolder: PVH, expandableType: ExpandableType, position: Int)
    abstract fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): CVH
    abstract fun onBindChildViewHolder(childViewHolder: CVH, expandedType: ExpandedType, expandableType: ExpandableType, position: Int)
    abstract fun onParentCollapsed(expandableViewHolder: PVH, expandableType: ExpandableType)
    abstract fun onChildSelected(expandableViewHolder: PVH, expandedViewHolder: CVH, expandedType: ExpandedType, expandableType: ExpandableType)

    /** Groups start open unless [isCollapsedByDefault]; read on first use, once the subclass is built. */
    private fun initialise() {
        if (initialised) return
        initialised = true
        parents.forEachIndexed { index, parent ->
            if (!isCollapsedByDefault()) parent.isExpanded = true
            // A group already flagged open stays open even when isCollapsedByDefault returns true.
            if (parent.isExpanded) expandedParents.add(index)
        }
    }

    /** Parent index and child index (-1 for the parent row) of an adapter position. */
    private fun locate(position: Int): Pair<Int, Int> {
        initialise()
        var row = 0
        parents.forEachIndexed { index, parent ->
            if (row == position) return Pair(index, -1)
            row++
            if (index in expandedParents) {
                val size = parent.getExpandingItems().size
                if (position < row + size) return Pair(index, position - row)
                row += size
            }
        }
        // Reached only for positions at or past getItemCount, or for negative positions.
        throw IndexOutOfBoundsException("No row at $position")
    }

    /**
     * Counts the rows before the group: in the example above, parentPosition(2) is 1+2 for A plus
     * 1 for B, which gives 4. It relies on initialise having already run through an earlier bind.
     */
    private fun parentPosition(parentIndex: Int): Int {
        var row = 0
        for (index in 0 until parentIndex) {
            row++
            if (index in expandedParents) row += parents[index].getExpandingItems().size
        }
        return row
    }

    override fun getItemCount(): Int {
        initialise()
        // Adds one row per group plus the children of open groups: 3 + 2 + 1 = 6 in the example
        // above.
        return parents.indices.sumOf { index ->
            1 + if (index in expandedParents) parents[index].getExpandingItems().size else 0
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (locate(position).second < 0) TYPE_PARENT else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PARENT) onCreateParentViewHolder(parent, viewType) else onCreateChildViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (parentIndex, childIndex) = locate(position)
        val parent = parents[parentIndex]
        if (childIndex < 0) {
            val parentHolder = holder as PVH
            onBindParentViewHolder(parentHolder, parent, position)
            parentHolder.containerView.setOnClickListener {
                // The position captured at bind time goes stale once rows above it are inserted or
                // removed, so the row is read from the holder at click time. A NO_POSITION result
                // means the holder has left the adapter.
                val current = parentHolder.bindingAdapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                // Membership in expandedParents decides the action. onParentCollapsed runs after
                // the rows are already removed.
                if (parentIndex in expandedParents) {
                    collapseGroup(current)
                    onParentCollapsed(parentHolder, parent)
                } else {
                    // Marking the group open here means isExpanded is already true even when
                    // expandGroup posts its work past a layout pass.
                    parent.isExpanded = true
                    expandGroup(current)
                }
            }
        } else {
            val childHolder = holder as CVH
            val child = parent.getExpandingItems()[childIndex]
            onBindChildViewHolder(childHolder, child, parent, position)
            childHolder.containerView.setOnClickListener {
                val list = recyclerView ?: return@setOnClickListener
                val parentRow = parentPosition(parentIndex)
                // findViewHolderForAdapterPosition returns null when the parent row is not laid
                // out, such as when it is scrolled off screen.
                val parentHolder = list.findViewHolderForAdapterPosition(parentRow) as? PVH
                if (parentHolder != null) {
                    onChildSelected(parentHolder, childHolder, child, parent)
                } else {
                    // An off-screen parent row has no holder: scroll it into the layout and
                    // report the click once it is laid out.
                    list.scrollToPosition(parentRow)
                    // doOnPreDraw runs once, before the next frame. If the parent still has no
                    // holder by then, the click is not reported.
                    list.doOnPreDraw {
                        (list.findViewHolderForAdapterPosition(parentRow) as? PVH)?.let { onChildSelected(it, childHolder, child, parent) }
                    }
                }
            }
        }
    }

    /** Opens the group at adapter [position]; during a layout pass the change is posted to run after it. */
    fun expandGroup(position: Int) {
        val list = recyclerView
        // RecyclerView rejects adapter change notices while it computes a layout, so the call is
        // posted and retried once the pass ends.
        if (list != null && list.isComputingLayout) {
            list.post { expandGroup(position) }
            return
        }
        val (parentIndex, childIndex) = locate(position)
        // A child row or an already open group does nothing: add returns false for an index
        // already in the set.
        if (childIndex >= 0 || !expandedParents.add(parentIndex)) return
        parents[parentIndex].isExpanded = true
        notifyItemChanged(position)
        // The parent row is redrawn and its children are inserted right after it. For group C at
        // row 4 with 1 child, this inserts row 5.
        notifyItemRangeInserted(position + 1, parents[parentIndex].getExpandingItems().size)
    }

    private fun collapseGroup(position: Int) {
        val (parentIndex, childIndex) = locate(position)
        if (childIndex >= 0 || !expandedParents.remove(parentIndex)) return
        parents[parentIndex].isExpanded = false
        notifyItemChanged(position)
        // Removes as many rows as the group has children now. A group's child list must therefore
        // keep its size while the group is open, or the adapter's counts stop matching its rows.
        notifyItemRangeRemoved(position + 1, parents[parentIndex].getExpandingItems().size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder branches on them, so parent
         * and child holders are never mixed.
         */
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
