package listeners

import android.view.View

/**
 * Clicks from the gallery grid that the gallery screen handles; the camera cell reports its camera
 * icon view.
 */
interface OnGalleryClickListener {
    fun onCameraClick(view: View)
}
