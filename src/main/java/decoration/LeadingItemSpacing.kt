/*
 * Puts a full offset above and below each item and half an offset on the left and right. The item
 * at adapter position 0 gets a full left offset.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeadingItemSpacing(private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        outRect.top = offset
        outRect.left = offset/2

        // getChildAdapterPosition returns the item's adapter index, so only the first item gets
        // the wider left gap, whichever child view holds it.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset
        }

        outRect.right = offset/2
        outRect.bottom = offset
    }
}
