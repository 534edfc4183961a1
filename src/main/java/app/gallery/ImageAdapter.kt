/*
 * RecyclerView adapter over a diffed list of images in which position 0 is a capture tile and
 * every other position is an image tile. Layout resource ids double as view types, so
 * onCreateViewHolder builds a CameraViewHolder with the click listener or a GalleryImageViewHolder
 * with the selection provider, and onBindViewHolder binds by the same type.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.gallery2.ImageSelection
import app.gallery3.CameraViewHolder
import app.gallery3.GalleryImageViewHolder
import listeners.OnGalleryClickListener
import com.melnotix.my.R
import com.melnotix.mudah_camera.model.Image
import androidx.recyclerview.widget.ListAdapter

class ImageAdapter(
    diffCallback: DiffUtil.ItemCallback<Image>,
    private val selectedImageProvider: ImageSelection,
    private val galleryClickListener: OnGalleryClickListener
) :
    ListAdapter<Image, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Example: positions 0, 1, 2 give inflate_capture, inflate_image, inflate_image; the item
        // at 0 is still fetched in onBindViewHolder but not passed to the capture holder.
        return if (position == 0) R.layout.inflate_capture
        else R.layout.inflate_image
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = getItem(position)
        when (getItemViewType(position)) {
            R.layout.inflate_image -> {
                // The type check skips binding when the holder class does not match the view type.
                if (holder is GalleryImageViewHolder) {
                    holder.bind(image)
                }
            }
            R.layout.inflate_capture -> {
                if (holder is CameraViewHolder) {
                    holder.bindCameraClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.inflate_image -> GalleryImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.inflate_image, parent, false),
                selectedImageProvider = selectedImageProvider
            )
            R.layout.inflate_capture -> CameraViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.inflate_capture, parent, false),
                onGalleryClickListener = galleryClickListener
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
