/*
 * Holds one captured image together with an optional tag, Uri and label.
 */
package camera.result

import android.net.Uri
import com.melnotix.mudah_camera.model.Image

class CapturedImage(
    val image: Image?, val tag: Any?, val uri: Uri?, val label: String? = null
)
