/*
 * Sets RecyclerView item offsets so that gaps between items and along the list's borders come out
 * equal. Inner sides get half the spacing dimension, so two neighbours add up to one full spacing,
 * while sides on an outer border get the full spacing. getItemOffsets reads the spacing on each
 * call and caches orientation and span count from the layout manager on first use. adjustOffset
 * then uses four edge tests, which swap rows for columns between vertical and horizontal
 * orientation. When a featured ad is visible, the first item only gets bottom spacing.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.adapters.ListAdTypeAdapter

/**
 * RecyclerView item decoration - give equal margin around grid item
 */
class GridSpacingItemDecoration(
    private val context: Context,
    private val spacingResId: Int
) : RecyclerView.ItemDecoration() {

    private var spacing = 0
    private var halfSpacing = 0
    private val vertical = RecyclerView.VERTICAL
    /**
     * -1 means not yet read; once set, it keeps the first value even if the layout manager
     * changes.
     */
    private var orientation = -1
    /**
     * -1 means not yet read; after the first call it stays fixed at that value.
     */
    private var spanCount = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With a 10 px resource, halfSpacing is 5; with 11 px, integer division also gives 5, so
        // inner gaps are 10 px.
        spacing = context.resources.getDimensionPixelSize(spacingResId)
        halfSpacing = spacing / 2
        // A layout manager must be attached, or this throws.
        val layoutManager = parent.layoutManager!!
        val totalItemCount = layoutManager.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemSpanSize = getSpanSize(parent, itemPosition)
        val itemSpanIndex = getSpanIndex(parent, itemPosition)

        if (orientation == -1) {
            // Despite its name, getFirstVisiblePosition returns the layout manager's orientation,
            // falling back to vertical.
            orientation = getFirstVisiblePosition(parent)
        }

        if (spanCount == -1) {
            spanCount = getSpanCount(parent)
        }

        // An unrecognised layout manager gives -1 spans, and outRect is then left as it was passed
        // in.
        if (spanCount < 1) {
            return
        }

        // Skip average spacing for Banner view
        val shouldSkipSpacing = itemPosition == 0 &&
                ListAdTypeAdapter.isFeaturedAdVisible()

        // The banner gets no top or side offsets, only a full gap below it.
        if (shouldSkipSpacing) {
            outRect.bottom = spacing
        } else {
            adjustOffset(
                outRect, parent, totalItemCount,
                itemPosition, itemSpanSize, itemSpanIndex
            )
        }
    }

    private fun adjustOffset(
        outRect: Rect, parent: RecyclerView, totalCount: Int,
        position: Int, spanSize: Int, spanIndex: Int
    ) {
        // Set for all Grid item offset
        outRect.top = halfSpacing
        outRect.bottom = halfSpacing
        // Example: spacing 10 in a vertical 3-column grid gives the left column left 10 and right
        // 5, the middle column 5 and 5, and the right column 5 and 10, so every gap between
        // columns is 10.
        outRect.left = halfSpacing
        outRect.right = halfSpacing

        if (isTopEdge(parent, position, spanIndex)) {
            outRect.top = spacing
        }

        if (isLeftEdge(parent, position, spanIndex)) {
            outRect.left = spacing
        }

        if (isRightEdge(parent, totalCount, position, spanSize, spanIndex)) {
            outRect.right = spacing
        }

        if (isBottomEdge(parent, totalCount, position, spanSize, spanIndex)) {
            outRect.bottom = spacing
        }
    }

    private fun isTopEdge(parent: RecyclerView, position: Int, spanIndex: Int): Boolean {
        // In a vertical list, the top edge is the first row; in a horizontal one, rows run across,
        // so span index 0 touches the top.
        return if (orientation == vertical)
            position == 0 || isInFirstRow(position < spanCount, parent, position)
        else spanIndex == 0
    }

    private fun isLeftEdge(parent: RecyclerView, position: Int, spanIndex: Int): Boolean {
        return if (orientation == vertical)
            spanIndex == 0
        else
            position == 0 || isInFirstRow(position < spanCount, parent, position)
    }

    private fun isRightEdge(
        parent: RecyclerView, totalCount: Int, position: Int, spanSize: Int, spanIndex: Int
    ): Boolean {
        return if (orientation == vertical)
            // Example: with 3 spans, an item at index 1 with size 2 ends at span 3 and gets the
            // full right spacing.
            spanIndex + spanSize == spanCount
        else
            isInLastRow(
                position >= totalCount - spanCount,
                parent, totalCount, position, spanIndex
            )
    }

    private fun isBottomEdge(
        parent: RecyclerView, totalCount: Int, position: Int, spanSize: Int, spanIndex: Int
    ): Boolean {
        // In a vertical list, bottom means the last row; in a horizontal one, it means the item
        // reaches the last span.
        return if (orientation == vertical)
            isInLastRow(
                position >= totalCount - spanCount,
                parent, totalCount, position, spanIndex
            )
        else spanIndex + spanSize == spanCount
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it must be matched first or grids would
     * report a single span.
     */
    private fun getSpanCount(parent: RecyclerView): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            is LinearLayoutManager -> 1
            else -> -1
        }
    }

    private fun getFirstVisiblePosition(parent: RecyclerView): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation
            is LinearLayoutManager -> layoutManager.orientation

            else -> vertical
        }
    }

    /**
     * A 1-span grid short-circuits to 0. For staggered grids, the index is taken as position
     * modulo spanCount, for example position 7 with 3 spans gives 1.
     */
    private fun getSpanIndex(parent: RecyclerView, position: Int): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager ->
                if (layoutManager.spanCount == 1)
                    0
                else
                    layoutManager.spanSizeLookup.getSpanIndex(
                        position, spanCount
                    )
            is StaggeredGridLayoutManager -> position % spanCount
            is LinearLayoutManager -> 0
            else -> -1
        }
    }

    /**
     * Only GridLayoutManager can give an item more than one span; the others count each item as 1.
     */
    private fun getSpanSize(parent: RecyclerView, position: Int): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanSize(position)
            is StaggeredGridLayoutManager -> 1
            is LinearLayoutManager -> 1
            else -> -1
        }
    }

    /**
     * Adds the span sizes of items 0 through position; the item is in the first row only if that
     * total fits in spanCount. Example: 3 spans with sizes 1, 1, 2 makes position 2 total 4, so it
     * is not in the first row even though position is below spanCount.
     */
    private fun isInFirstRow(yes: Boolean, parent: RecyclerView, position: Int): Boolean {
        var to = 0
        if (yes) {
            for (i in position downTo 0) {
                to += getSpanSize(parent, i)
            }
        }
        return yes && to <= spanCount
    }

    /**
     * Adds the span sizes from position to the end and compares them with the room left in the
     * row. Example: 7 single-span items in 3 columns; position 5 (index 2) sums 2 against 1 and is
     * not last, while position 6 (index 0) sums 1 against 3 and is.
     */
    private fun isInLastRow(
        yes: Boolean, parent: RecyclerView, totalCount: Int,
        position: Int, spanIndex: Int
    ): Boolean {
        var to = 0
        if (yes) {
            for (i in position until totalCount) {
                to += getSpanSize(parent, i)
            }
        }
        return yes && to <= spanCount - spanIndex
    }
}
