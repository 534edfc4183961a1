/*
 * Turns a tapped image index into a PreviewScreenParam holding that index and the message's full
 * URL list, then passes it to onPreviewRequested.
 */
package chat.room

import com.melnotix.chat.data.PreviewScreenParam

internal class ImagePreviewOpener(
    private val onPreviewRequested: (PreviewScreenParam) -> Unit,
    private val imageUrls: ArrayList<String>
) : ((Int) -> Unit) {
    override fun invoke(index: Int) {
        onPreviewRequested(
            PreviewScreenParam(imageUrls, index)
        )
    }
}
