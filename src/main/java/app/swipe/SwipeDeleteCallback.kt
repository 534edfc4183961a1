/*
 * Base ItemTouchHelper callback that allows only left swipes and no dragging; subclasses supply
 * onSwiped. While a row is swiped it paints a red background from the row's right edge to the
 * swiped offset, then a delete icon centred vertically with a right margin equal to its vertical
 * margin, before the default drawing. When a swipe is cancelled, it clears that strip instead. The
 * icon, its size and the colour are loaded once when the callback is constructed.
 */
package app.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.my.R

abstract class SwipeDeleteCallback(context: Context)
	: ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
	
	/**
	 * The !! throws at construction if the drawable cannot be loaded.
	 */
	private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_24)!!
	private val iconWidth = deleteIcon.intrinsicWidth
	private val iconHeight = deleteIcon.intrinsicHeight
	
	private val background = ColorDrawable()
	private val backgroundColor = ContextCompat.getColor(context, R.color.red_e21e30)
	/**
	 * CLEAR mode makes the drawn pixels transparent, erasing what was painted there.
	 */
	private val clearPaint = Paint().apply {
		xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
	}
	
	private fun clearRect(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
		canvas?.drawRect(left, top, right, bottom, clearPaint)
	}
	
	override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
		// Swiping is disabled for the item at adapter position 10
		return when (viewHolder.adapterPosition) {
			// Returning 0 gives that row no swipe or drag directions; NO_POSITION (-1) falls
			// through to the default flags.
			10   -> 0
			else -> super.getMovementFlags(recyclerView, viewHolder)
		}
	}
	
	override fun onMove(
		recyclerView: RecyclerView,
		viewHolder: RecyclerView.ViewHolder,
		target: RecyclerView.ViewHolder): Boolean {
		// Dragging is never enabled (drag directions are 0), so no move is accepted.
		return false
	}
	
	override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float,
	                         dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
		
		val itemView = viewHolder.itemView
		val itemHeight = itemView.bottom - itemView.top
		// A zero offset with no active touch means the row has returned to rest without being
		// swiped away.
		val isCanceled = dX == 0f && !isCurrentlyActive
		
		if (isCanceled) {
			clearRect(c, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
			return
		}
		
		// Draw the red delete background
		background.color = backgroundColor
		// dX is negative for a left swipe, so the left bound is right + dX: with right 1080 and dX
		// -300 the background covers 780 to 1080.
		background.setBounds(itemView.right + dX.toInt(),
			itemView.top,
			itemView.right,
			itemView.bottom)
		background.draw(c)
		
		// Calculate position of delete icon
		val deleteIconTop = itemView.top + (itemHeight - iconHeight) / 2
		val deleteIconMargin = (itemHeight - iconHeight) / 2
		val deleteIconLeft = itemView.right - deleteIconMargin - iconWidth
		val deleteIconRight = itemView.right - deleteIconMargin
		val deleteIconBottom = deleteIconTop + iconHeight
		
		// Draw the delete icon
		deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
		deleteIcon.draw(c)
		// Called last so the default translation of the row by dX is applied after the background
		// and icon are drawn.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
		
	}
	
}
