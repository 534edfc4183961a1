/*
 * Tracks picked images in pick order, since mutableSetOf keeps insertion order, and keeps an
 * ImageAdapter and a LiveData count in step. setAdapter must run before removeImage or
 * selectSingle, which notify the adapter through a lateinit field. Each add or remove posts the
 * new count.
 */
package app.gallery2

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.gallery.ImageAdapter
import com.melnotix.mudah_camera.model.Image

class ImageSelection {
    val countLiveData = MutableLiveData<Int>()
    val selectedImages: MutableSet<Image>? = mutableSetOf()
    var selectionLimit = 0

    private lateinit var imageAdapter: ImageAdapter

    fun setAdapter(imageAdapter: ImageAdapter) {
        this.imageAdapter = imageAdapter
    }

    fun getImageAt(index: Int): Image? {
        return selectedImages?.elementAtOrNull(index)
    }

    val selectedCount: Int
        get() = selectedImages?.size ?: 0

    fun addImage(image: Image): Boolean? {
        val result = selectedImages?.add(image)
        countLiveData.postValue(selectedCount)
        return result
    }

    fun removeImage(image: Image): Boolean? {
        val result = selectedImages?.remove(image)
        countLiveData.postValue(selectedCount)

        // The removed row and every remaining selected row are refreshed, because removal shifts
        // the getSelectionNumber of later picks.
        image.adapterPosition?.let {
            imageAdapter.notifyItemChanged(it)
        }
        selectedImages?.forEach { image ->
            image.adapterPosition?.let(imageAdapter::notifyItemChanged)
        }

        return result
    }

    /**
     * indexOf is zero-based; the result becomes one-based, with 0 for not selected, e.g. the third
     * pick gives 3.
     */
    fun getSelectionNumber(image: Image?): Int {
        return selectedImages?.indexOf(image)?.let {
            if (it == -1) {
                0
            } else {
                it + 1
            }
        } ?: 0
    }

    fun isSelectionFull(): Boolean {
        // Uses equality, so with selectionLimit 0 an empty selection already counts as full.
        return selectedImages?.size == selectionLimit
    }

    fun isSingleSelection(): Boolean {
        return selectionLimit == 1
    }

    /**
     * Copies the given image's adapterPosition onto the equal instance held in the set, and
     * returns whether it was found.
     */
    fun renumberSelection(image: Image?) = selectedImages?.contains(image).also {
        if (it == true) {
            selectedImages?.let { images ->
                getImageAt(images.indexOf(image))?.let {
                    it.adapterPosition = image?.adapterPosition
                }
            }
        }
    }

    fun selectSingle(image: Image) {
        selectedImages.let { selected ->
            if (!selected.isNullOrEmpty()) {
                val oldAdapterPosition = selected.elementAtOrNull(0)?.adapterPosition
                selected.clear()
                oldAdapterPosition?.let { imageAdapter.notifyItemChanged(it) }
            }
            addImage(image)
            image.adapterPosition?.let {
                imageAdapter.notifyItemChanged(it)
            }
        }
    }

    fun buildResultIntent(): Intent {
        return Intent().apply {
            putParcelableArrayListExtra("selectedImages", selectedImages?.toMutableList() as ArrayList<Image>)
        }
    }
}
