/*
 * Drives drag-to-reorder in a RecyclerView and reports moves to a RangeListener. onMove forwards
 * each step to onRangeSelected and records the first source and the latest destination positions.
 * clearView runs when the drag ends, reports that overall range through onRangeChanged and resets
 * both positions. Swiping is disabled, and only items below getItemCount2 can be dragged or used
 * as move targets.
 */
package app.insertad.ui

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RangeListener

internal class ReorderCallback(
    private val adapter: RangeListener
) : ItemTouchHelper.Callback() {

    /**
     * -1 is RecyclerView.NO_POSITION and means no drag is in progress; fromPosition is set only on
     * the first move of a drag.
     */
    private var fromPosition: Int = -1
    private var toPosition: Int = -1

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return if (current.bindingAdapterPosition <= adapter.getItemCount2()
            && target.bindingAdapterPosition <= adapter.getItemCount2()) {
            super.canDropOver(recyclerView, current, target)
        } else {
            false
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // If the item was never moved, both positions reported here are -1.
        adapter.onRangeChanged(fromPosition, toPosition)
        fromPosition = RecyclerView.NO_POSITION
        toPosition = RecyclerView.NO_POSITION
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Allows drags in all four directions and no swipe for positions below getItemCount2; with
        // count 5, positions 0 to 4 can move, and with a single item nothing can.
        return if (viewHolder.bindingAdapterPosition <= adapter.getItemCount2() - 1
            && adapter.getItemCount2() != 1) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        } else {
            0
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The dragged view is drawn only while it lies fully inside the list's vertical bounds; a
        // frame where it would cross the top or bottom edge is not drawn.
        val positionY = viewHolder.itemView.top + dY
        val viewBottomMargin = positionY + (viewHolder.itemView.height)
        if (positionY > 0 && viewBottomMargin < recyclerView.height) {
            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A target at or past getItemCount2 refuses the move, so with count 5 target 5 is
        // rejected.
        if (target.bindingAdapterPosition > adapter.getItemCount2() - 1) {
            return false
        }
        if (fromPosition == -1) {
            fromPosition = viewHolder.bindingAdapterPosition
        }
        toPosition = target.bindingAdapterPosition
        adapter.onRangeSelected(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    @Suppress("EmptyFunctionBlock")
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
