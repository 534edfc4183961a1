/*
 * Shows one image slot per placeholder string, filling leading slots with captured images and
 * leaving the rest as add slots. The item count comes from the placeholder list, so selectedImages
 * is expected to have no more entries than there are placeholders. Drag reordering goes through
 * the RangeListener callbacks: onRangeSelected moves images and their stored points, then
 * onRangeChanged refreshes affected rows and reports the end of the drag. Clicks on filled slots
 * report the image's location, and clicks on empty slots ask the listener to start adding, both
 * only while clickable is true.
 */
package adapter

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.solranor.SecureDocumentResponse
import com.melnotix.model.solranor.ValueDisplay
import app.databinding2.CoverPhotoBindingBase
import camera.result.CapturedImage
import app.listeners.AdActionListener
import app.listeners.RangeListener
import solranor.viewholder.ImageViewHolder
import java.util.Collections

class ImageReorderAdapter(
    onImageClickAndMoveListener: AdActionListener,
    listOfPlaceHolder: List<String>,
    listOfSelectedImage: MutableList<CapturedImage>
) : RecyclerView.Adapter<ImageViewHolder>(), RangeListener {
    private val listener = onImageClickAndMoveListener
    private val placeholders = listOfPlaceHolder
    private val selectedImages = listOfSelectedImage
    private var reorderable = false
    private var clickable = true
    /**
     * Holds the Point that bindImage returns for each filled slot, keyed by adapter position; it
     * moves with the images in onRangeSelected.
     */
    private val pointsByPosition = HashMap<Int, Point?>()
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // A slot counts as filled only when an image exists at that index and its tag is non-null;
        // otherwise the placeholder for that position is shown.
        if (position < selectedImages.size && selectedImages[position].tag != null) {
            pointsByPosition[position] =
                holder.bindImage(selectedImages[position],
                    position == 0,
                    placeholders.size == 1,
                    reorderable
                )
            holder.itemView.setOnClickListener { view ->
                onImageItemClick(holder, position, view)
            }
        } else {
            holder.showPlaceholder(placeholders[position], position == 0, reorderable)
            holder.itemView.setOnClickListener { view ->
                onAddClick(view)
            }
        }
    }

    /**
     * Counts the selected images, which can be fewer than the slots reported by getItemCount.
     */
    override fun getItemCount2() = selectedImages.size
    override fun getItemCount() = placeholders.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = CoverPhotoBindingBase.inflate(LayoutInflater.from(parent.context))
        return ImageViewHolder(binding)
    }

    override fun onRangeChanged(from: Int, to: Int) {
        when {
            // Slot 0 is bound differently (position == 0), so moves touching it rebind both slots
            // involved. For example, 0 to 3 refreshes 0 and 3, and 3 to 0 refreshes 0 and 1; other
            // moves refresh nothing.
            from == 0 -> {
                this.notifyItemChanged(from)
                this.notifyItemChanged(to)
            }

            to == 0 -> {
                this.notifyItemChanged(to)
                this.notifyItemChanged(to + 1)
            }

            else -> {}
        }
        listener.onFinish()
    }

    override fun onRangeSelected(from: Int, to: Int) {
        // Adjacent swaps walk the item one step at a time, keeping the others in order. For
        // example, 1 to 3 swaps (1,2) then (2,3), so items 2 and 3 shift up; points are swapped
        // alongside so they stay with their images.
        if (from < to) {
            for (i in from until to) {
                Collections.swap(selectedImages, i, i + 1)
                val pointA = pointsByPosition[i]
                pointsByPosition[i] = pointsByPosition[i + 1]
                pointsByPosition[i + 1] = pointA
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(selectedImages, i, i - 1)
                val pointA = pointsByPosition[i]
                pointsByPosition[i] = pointsByPosition[i - 1]
                pointsByPosition[i - 1] = pointA
            }
        }
        this.notifyItemMoved(from, to)
    }

    fun setClickable(isClickable: Boolean) {
        clickable = isClickable
    }

    fun setReorderable(isReorderable: Boolean) {
        reorderable = isReorderable
    }

    fun getReorderable() = reorderable

    fun getPointsByPosition() = pointsByPosition

    private fun onAddClick(view: View) {
        if (clickable)
            listener.onStart()
    }

    private fun onImageItemClick(holder: ImageViewHolder, position: Int, view: View) {
        // The location comes from the tag's type, and an unknown type gives an empty string. The
        // position is read from the holder at click time because moves can change it after
        // binding.
        val location = when (val tag = selectedImages[holder.absoluteAdapterPosition].tag) {
            is ValueDisplay -> {
                tag.raw
            }

            is IrisResponse -> {
                tag.imageUrl
            }

            is SecureDocumentResponse -> {
                tag.secureDocumentLink?.url
            }

            else -> {
                ""
            }
        }

        if (clickable) {
            listener.onAction(
                holder.absoluteAdapterPosition,
                location,
                selectedImages[holder.absoluteAdapterPosition]
            )
        }
    }
}
