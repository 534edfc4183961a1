/*
 * Wires a click on the capture area to the listener's onCameraClick, passing the ivCamera view
 * rather than the clicked layout. No click is handled until bindCameraClick has been called.
 */
package app.gallery3

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import listeners.OnGalleryClickListener
import com.melnotix.my.R

class CameraViewHolder(
    private val view: View,
    private val onGalleryClickListener: OnGalleryClickListener
) : RecyclerView.ViewHolder(view) {

    fun bindCameraClick() {
        view.findViewById<ConstraintLayout>(R.id.capture).setOnClickListener {
            handleCameraClick(it)
        }
    }

    private fun handleCameraClick(view: View) {
        // this.view is the item root held by the holder, not the clicked view passed in as a
        // parameter.
        val ivCamera = this.view.findViewById<AppCompatImageView>(R.id.ivCamera)
        onGalleryClickListener.onCameraClick(ivCamera)
    }
}
