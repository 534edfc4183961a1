/*
 * Puts half of offset around each grid item and a full offset on the first item's left. For
 * example, offset 10 gives 5 on each side and 10 on that left edge.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemSpacing(private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        outRect.top = offset/2
        // Integer division rounds down, so an odd offset of 5 gives 2 per side.
        outRect.left = offset/2

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset
        }

        outRect.right = offset/2
        outRect.bottom = offset/2
    }
}
