/*
 * Each layout pass runs computeCells, which gives every position a Rect in cell units. fill then
 * turns those Rects into pixels with cellSize and the current scroll offset, and lays out only the
 * items that overlap the viewport. Three fields are shared between passes: cellRects, lineCount
 * and scrollOffset. Scrolling moves scrollOffset and calls fill again, and onMeasure reuses
 * computeCells to size the view when it wraps along the scroll axis. Cells are square because the
 * length of a line along the scroll axis is the same cellSize as a column across.
 */
package com.melnotix.insertad.utils.spannedgridlayoutmanager

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.geometry.IntPair

/**
 * Lays items out on a grid of [spans] square cells across the [orientation]'s cross axis. Each item takes the
 * cells its [SpanSizeLookup] gives it (first = columns, second = rows) and is put in the first free place,
 * row by row (column by column when horizontal).
 */
class SpannedGridLayoutManager(val orientation: Orientation, val spans: Int) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    /** Gives each position its size in cells: columns x rows. */
    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): IntPair
    }

    /**
     * Setting a new lookup requests layout, so the next onLayoutChildren recomputes every cell
     * with the new sizes.
     */
    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            requestLayout()
        }

    /** Cell rects per position: left/right across the spans, top/bottom along the scroll axis. */
    private val cellRects = ArrayList<Rect>()
    /**
     * Set by computeCells; lineCount times cellSize is the content length in pixels along the
     * scroll axis.
     */
    private var lineCount = 0
    /**
     * Pixels scrolled from the first line; clamped to 0..maxScroll by every layout and scroll.
     */
    private var scrollOffset = 0

    init {
        // spans divides the cross size in cellSize and bounds every placement, so it must be at
        // least one.
        if (spans < 1) throw InvalidMaxSpansException(spans)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    private fun crossSize(width: Int, height: Int) =
        if (orientation == Orientation.VERTICAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom

    /**
     * Integer division drops the remainder: 1000 px wide with 40 px padding on each side and 3
     * spans gives 920 / 3 = 306, leaving 2 px unused.
     */
    private val cellSize: Int get() = crossSize(width, height) / spans

    private val viewportSize: Int
        get() = if (orientation == Orientation.VERTICAL) height - paddingTop - paddingBottom
        else width - paddingLeft - paddingRight

    private fun computeCells(itemCount: Int) {
        cellRects.clear()
        val lines = ArrayList<BooleanArray>()
        for (position in 0 until itemCount) {
            val size = spanSizeLookup?.getSpanSize(position) ?: IntPair(1, 1)
            // When horizontal, the first value (columns) lies along the scroll axis, so the two
            // values swap roles.
            val across = if (orientation == Orientation.VERTICAL) size.first else size.second
            val along = if (orientation == Orientation.VERTICAL) size.second else size.first
            if (across < 1 || across > spans) throw InvalidSpanSizeException(across, spans)
            if (along < 1) throw InvalidSpanSizeException(along, spans)
            var line = 0
            var placed: Rect? = null
            // The loop ends because isFree treats lines past the end of the grid as empty, so an
            // item fits at lines.size at the latest.
            while (placed == null) {
                for (start in 0..spans - across) {
                    if (isFree(lines, line, start, across, along)) {
                        placed = Rect(start, line, start + across, line + along)
                        break
                    }
                }
                if (placed == null) line++
            }
            // Lines are added until every line the item covers exists, before its cells are marked
            // as taken.
            while (lines.size < placed.bottom) lines.add(BooleanArray(spans))
            for (l in placed.top until placed.bottom) {
                for (c in placed.left until placed.right) lines[l][c] = true
            }
            cellRects.add(placed)
        }
        lineCount = lines.size
    }

    private fun isFree(lines: List<BooleanArray>, line: Int, start: Int, across: Int, along: Int): Boolean {
        for (l in line until line + along) {
            // A line not yet allocated has no taken cells.
            if (l >= lines.size) return true
            for (c in start until start + across) if (lines[l][c]) return false
        }
        return true
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val vertical = orientation == Orientation.VERTICAL
        // Wrapped along the scroll axis: take the height (width) of all lines.
        if ((vertical && heightMode == View.MeasureSpec.EXACTLY) || (!vertical && widthMode == View.MeasureSpec.EXACTLY)) {
            // With an exact size along the scroll axis, the default measuring keeps the given
            // size.
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthSpec)
        val height = View.MeasureSpec.getSize(heightSpec)
        computeCells(state.itemCount)
        // This uses the spec size, since the view may not have its size yet. For example, 5 lines
        // of 300 px with 16 px padding on each side want 1532 px, capped at the spec size under
        // AT_MOST.
        val cell = crossSize(width, height) / spans
        val content = lineCount * cell
        if (vertical) {
            val wanted = content + paddingTop + paddingBottom
            val measured = if (heightMode == View.MeasureSpec.AT_MOST) minOf(wanted, height) else wanted
            setMeasuredDimension(width, measured)
        } else {
            val wanted = content + paddingLeft + paddingRight
            val measured = if (widthMode == View.MeasureSpec.AT_MOST) minOf(wanted, width) else wanted
            setMeasuredDimension(measured, height)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            cellRects.clear()
            lineCount = 0
            scrollOffset = 0
            return
        }
        computeCells(state.itemCount)
        // Content can shrink between passes: with 4 lines of 300 px and an 800 px viewport the
        // limit is 400, so an offset of 600 drops to 400.
        scrollOffset = scrollOffset.coerceIn(0, maxScroll())
        fill(recycler)
    }

    private fun maxScroll() = maxOf(0, lineCount * cellSize - viewportSize)

    private fun fill(recycler: RecyclerView.Recycler) {
        // Every view is scrapped first and only visible items are added back; whatever is still in
        // scrap afterwards is recycled at the end.
        detachAndScrapAttachedViews(recycler)
        val cell = cellSize
        val start = scrollOffset
        val end = scrollOffset + viewportSize
        val insets = Rect()
        cellRects.forEachIndexed { position, rect ->
            val from = rect.top * cell
            val to = rect.bottom * cell
            // Items whose pixel range lies wholly outside [start, end) are skipped.
            if (to <= start || from >= end) return@forEachIndexed
            val view = recycler.getViewForPosition(position)
            addView(view)
            val left: Int
            val top: Int
            val right: Int
            val bottom: Int
            if (orientation == Orientation.VERTICAL) {
                left = paddingLeft + rect.left * cell
                right = paddingLeft + rect.right * cell
                top = paddingTop + from - scrollOffset
                bottom = paddingTop + to - scrollOffset
            } else {
                left = paddingLeft + from - scrollOffset
                right = paddingLeft + to - scrollOffset
                top = paddingTop + rect.left * cell
                bottom = paddingTop + rect.right * cell
            }
            // The decoration insets are taken off the measured size, so the child plus its
            // decorations fills the cell rect exactly.
            calculateItemDecorationsForChild(view, insets)
            val childWidth = maxOf(0, right - left - insets.left - insets.right)
            val childHeight = maxOf(0, bottom - top - insets.top - insets.bottom)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
            )
            layoutDecorated(view, left, top, right, bottom)
        }
        for (holder in ArrayList(recycler.scrapList)) {
            recycler.recycleView(holder.itemView)
        }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (childCount == 0 || delta == 0) return 0
        // For example, at offset 350 with a limit of 400, a delta of 100 moves to 400 and returns
        // 50, telling RecyclerView that only part of the scroll was used.
        val target = (scrollOffset + delta).coerceIn(0, maxScroll())
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        if (orientation == Orientation.VERTICAL) scrollBy(dy, recycler) else 0

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        if (orientation == Orientation.HORIZONTAL) scrollBy(dx, recycler) else 0

    override fun scrollToPosition(position: Int) {
        val rect = cellRects.getOrNull(position) ?: return
        // This puts the item's first line at the start of the viewport; the next onLayoutChildren
        // clamps the offset if it is past the end.
        scrollOffset = rect.top * cellSize
        requestLayout()
    }
}
