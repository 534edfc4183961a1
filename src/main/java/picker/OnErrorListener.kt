package picker

/**
 * Told of an error that the gallery picker ran into (set through GalleryConfig.setOnErrorListener).
 */
interface OnErrorListener {
    fun onError(e: Exception)
}
