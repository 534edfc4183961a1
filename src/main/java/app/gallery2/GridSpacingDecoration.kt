package app.gallery2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom ItemDecoration for GridLayoutManager to provide horizontal and vertical spacing.
 *
 * @property spacing The spacing between grid items in pixels.
 * @property spanCount The number of columns in the grid.
 */
class GridSpacingDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    /**
     * Set when the previous call was for a first-column item.
     */
    private var leftEdge = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This is the cell width once the spanCount-1 gaps are removed. For width 1000, spacing 10
        // and spanCount 3: (1000-20)/3 = 326.
        val totalSpanWidth: Float = (parent.width.toFloat() - (spacing.toFloat() * (spanCount - 1)))
        val spanItemWidth: Int = (totalSpanWidth / spanCount).toInt()

        // Inset that shrinks a cell from its equal share to that width, e.g. 1000/3 - 326 = 333 -
        // 326 = 7.
        val width = (parent.width / spanCount) - spanItemWidth


        // only adjust the top padding for top row items
        val params = view.layoutParams as RecyclerView.LayoutParams
        val adapterPosition = params.absoluteAdapterPosition
        // The top row gets no top gap. Every later row is separated by spacing.
        if (adapterPosition < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = spacing
        }

        // First-column cells sit flush left and last-column cells flush right. Each edge cell
        // gives up width on its inner side.
        if (adapterPosition % spanCount == 0) {
            outRect.left = 0
            outRect.right = width
            leftEdge = true
        } else if ((adapterPosition + 1) % spanCount == 0) {
            leftEdge = false
            outRect.right = 0
            outRect.left = width
        } else if (adapterPosition % spanCount == 1) {
            leftEdge = false
            outRect.left = spacing - width
            if ((adapterPosition +2) % spanCount == 0) {
                outRect.right = spacing - width
            } else {
                outRect.right = spacing/2
            }

        } else {
            if ((adapterPosition +2) % spanCount == 0) {
                leftEdge = false
                outRect.left = spacing/2
                outRect.right = spacing - width
            } else {
                leftEdge = false
                outRect.left = spacing/2
                outRect.right = spacing/2
            }
        }
        outRect.bottom = 0
    }
}
