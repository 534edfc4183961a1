/*
 * Acts as one cell of an image picker. bind records the adapter position on the Image, loads the
 * picture and paints the selected or unselected look. A tap toggles selection through
 * ImageSelection. Image.selected can be null, true or false, and null counts as not selected, so
 * the first tap selects. In single mode a selection goes to selectSingle and a deselection to
 * removeImage. In multi mode the limit is checked before adding, and after each add or remove,
 * renumberSelection may rewrite selected before the cell repaints with its number.
 */
package app.gallery3

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.melnotix.mudah_camera.model.Image
import app.gallery2.GlideImageLoader
import app.gallery2.ImageSelection
import app.resources3.DrawableIds
import com.melnotix.my.R
import app.resources3.StringResources

class GalleryImageViewHolder(
    private val view: View,
    private val selectedImageProvider: ImageSelection
) : RecyclerView.ViewHolder(view) {
    /**
     * The placeholder is loaded once per holder and reused for every bind.
     */
    private val placeholder: Drawable? =
        ContextCompat.getDrawable(itemView.context, DrawableIds.ic_placeholder_gallery)

    private fun onImageClick(image: Image?, views: View) {
        if (image != null) {
            // Selected image
            val isChecked = if (image.selected != null) {
                image.selected != null && !image.selected!!
            } else {
                true
            }
            // This branch does not call updateSelection, so this cell is not repainted here, and
            // image.selected is written only when selecting.
            if (selectedImageProvider.isSingleSelection()) {
                if (isChecked) {
                    image.selected = isChecked
                    selectedImageProvider.selectSingle(image)
                } else {
                    selectedImageProvider.removeImage(image)
                }
            } else {
                // Limit number of could be selected images
                // Check could select more
                if (selectedImageProvider.isSelectionFull() && isChecked) {
                    Toast.makeText(itemView.context.applicationContext,
                        itemView.resources.getString(
                            StringResources.min_photos,
                            selectedImageProvider.selectionLimit
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    image.selected = isChecked
                    // selected was just assigned a non-null value, so the !! cannot throw.
                    if (image.selected!!) {
                        selectedImageProvider.addImage(image)
                    } else {
                        selectedImageProvider.removeImage(image)
                    }
                    // The repaint goes through renumberSelection, so the number shown reflects the
                    // provider's ordering after this change.
                    updateSelection(image)
                }
            }
        }
    }

    /**
     * Restores the default look: badges hidden, no padding, full opacity and square corners. This
     * stops a recycled cell from keeping a previous item's selected styling.
     */
    private fun showUnselectedState() {
        view.findViewById<AppCompatTextView>(R.id.tvSelectCount).visibility = View.GONE
        view.findViewById<AppCompatImageView>(R.id.ivSelectImage).visibility = View.GONE

        view.findViewById<ShapeableImageView>(R.id.ivImage).setPadding(0)

        view.findViewById<ShapeableImageView>(R.id.ivImage).alpha = 1f
        val cornerSize = itemView.context.resources.getDimension(R.dimen.dp_0)
        val shapeAppearance =
            view.findViewById<ShapeableImageView>(R.id.ivImage).shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(cornerSize)
                .build()
        view.findViewById<ShapeableImageView>(R.id.ivImage).shapeAppearanceModel = shapeAppearance
    }

    private fun showSelectedState(image: Image?) {
        // The androidx setPadding extension takes pixels, so this inset is 16 px on every side,
        // not 16 dp.
        view.findViewById<ShapeableImageView>(R.id.ivImage).setPadding(16)
        val cornerSize = itemView.context.resources.getDimension(R.dimen.dp_10)
        view.findViewById<ShapeableImageView>(R.id.ivImage).alpha = 0.85f
        val shapeAppearance =
            view.findViewById<ShapeableImageView>(R.id.ivImage).shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(cornerSize)
                .build()
        view.findViewById<ShapeableImageView>(R.id.ivImage).shapeAppearanceModel = shapeAppearance
        // Single mode shows ivSelectImage, while multi mode shows the image's number from
        // getSelectionNumber.
        if (selectedImageProvider.isSingleSelection()) {
            view.findViewById<AppCompatImageView>(R.id.ivSelectImage).visibility = View.VISIBLE
        } else {
            showSelectCount(image)
        }
    }

    private fun showSelectCount(image: Image?) {
        view.findViewById<AppCompatTextView>(R.id.tvSelectCount).visibility = View.VISIBLE
        val number = selectedImageProvider.getSelectionNumber(image)
        // The number from the provider is shown as-is, with no bounds check.
        view.findViewById<AppCompatTextView>(R.id.tvSelectCount).text = number.toString()
    }

    private fun updateSelection(image: Image?) {
        // A null result leaves image.selected as it was, and a non-null result overwrites it
        // before the state is painted.
        val selection = selectedImageProvider.renumberSelection(image)
        if (selection != null) {
            image?.selected = selection
        }

        // A null image or a null selected value both get the unselected look.
        if (image?.selected == null) {
            showUnselectedState()
        } else {
            // The value is copied to a local because a mutable property cannot be smart-cast, and
            // the local lets the Boolean be checked directly.
            val isSelected = image.selected
            if (isSelected != null) {
                if (isSelected) {
                    showSelectedState(image)
                } else {
                    showUnselectedState()
                }
            }
        }
    }

    fun bind(image: Image?) {
        // update adapter position
        image?.adapterPosition = adapterPosition

        GlideImageLoader
            .loadInto(itemView.context, placeholder,
                view.findViewById(R.id.ivImage), Uri.parse(image?.imageUri))

        // The selection state is painted on every bind so a recycled cell matches its new Image.
        updateSelection(image)

        // The listener captures this bind's image and is replaced on each rebind, so taps always
        // refer to the current item.
        view.findViewById<ShapeableImageView>(R.id.ivImage).setOnClickListener {
            onImageClick(image, it)
        }
    }
}
