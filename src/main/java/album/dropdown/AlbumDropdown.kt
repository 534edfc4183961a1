/*
 * Shows albums from an AlbumAdapter in a modal ListPopupWindow and writes the chosen album's
 * display name into a TextView. The adapter, the anchor and the text view are supplied through
 * setters. A click on the text view sizes the popup from the adapter's count and shows it, and a
 * drag on it opens the popup through the drag-to-open listener. Clicks on popup items go to the
 * stored OnItemSelectedListener, while selectPosition moves the popup selection, dismisses the
 * popup and updates the label.
 */
package album.dropdown

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import app.gallery.AlbumAdapter
import com.melnotix.my.R
import com.melnotix.mudah_camera.model.Album

class AlbumDropdown ( context: Context ) {
    private val popup: ListPopupWindow = ListPopupWindow ( context, null, R.attr.listPopupWindowStyle )
    /**
     * Caps the popup height: longer lists scroll inside a popup this many rows tall.
     */
    private val maxVisibleItems = 6

    private var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null

    private var albumAdapter: AlbumAdapter? = null

    private var selectedText: TextView? = null

    init {
        popup.isModal = true

        val displayMetrics = context.resources.displayMetrics
        // Each dp value is scaled by screen density and truncated to an int, so at density 2.0 the
        // width is 432 px and the offsets are 32 px and -96 px.
        val width = ( 216 * displayMetrics.density ).toInt ()

        popup.setContentWidth ( width )
        popup.setHorizontalOffset ( ( 16 * displayMetrics.density ).toInt () )
        popup.setVerticalOffset ( ( -48 * displayMetrics.density ).toInt () )

        // The listener field is read at click time, so it may be set before or after this point.
        popup.setOnItemClickListener { parent, view, position, id ->
            onItemSelectedListener?.onItemSelected ( parent, view, position, id )
        }
    }

    fun setAlbumAdapter ( adapter: AlbumAdapter? ) {
        popup.setAdapter ( adapter )
        // The adapter is kept so the click handler can read its count and selectAlbum can look up
        // items.
        albumAdapter = adapter
    }

    fun setOnItemSelectedListener ( listener: AdapterView.OnItemSelectedListener? ) {
        this.onItemSelectedListener = listener
    }

    fun setAnchorView ( anchor: View? ) {
        popup.anchorView = anchor
    }

    fun setSelectedText ( textView: TextView? ) {
        selectedText = textView

        textView?.run {
            setOnClickListener {
                val itemHeight = it.resources.getDimensionPixelSize ( R.dimen.dp_72 )

                // If no adapter has been set, the click does nothing.
                albumAdapter?.apply {
                    // With a row height of 144 px, 10 albums give 864 px (capped at six rows) and
                    // 3 albums give 432 px.
                    val heightInPixels = if ( count > maxVisibleItems ) {
                        itemHeight * maxVisibleItems
                    } else {
                        itemHeight * count
                    }

                    popup.height = heightInPixels
                    popup.show ()
                }
            }
            setOnTouchListener ( popup.createDragToOpenListener ( this ) )
        }
    }

    fun selectPosition ( context: Context, position: Int ) {
        popup.setSelection ( position )
        selectAlbum ( context, position )
    }

    private fun selectAlbum ( context: Context, albumIndex: Int ) {
        popup.dismiss ()

        albumAdapter?.apply {
            // getItem is expected to return an Album here, or the cast throws.
            val album = getItem ( albumIndex ) as Album
            selectedText?.apply {
                text = album.displayName
            }
        }
    }

}
