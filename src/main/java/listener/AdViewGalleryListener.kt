package listener

/**
 * Lets a gallery thumbnail tell the gallery screen which image to show.
 */
interface AdViewGalleryListener {

    fun onPageSelected(position: Int)
}
