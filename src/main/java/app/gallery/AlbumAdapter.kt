/*
 * List adapter showing one row per album with its name, image count and cover, the cover loaded
 * through GlideImageLoader with a shared placeholder.
 */
package app.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.gallery2.GlideImageLoader
import com.melnotix.my.R
import com.google.android.material.imageview.ShapeableImageView
import com.melnotix.mudah_camera.model.Album

class AlbumAdapter(private val context: Context, private val albums: List<Album>) : BaseAdapter() {

    /**
     * Loaded once per adapter and shared by every row's cover load.
     */
    private val placeholderDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_gallery)
    private lateinit var view: View

    override fun getCount(): Int = albums.size

    override fun getItem(position: Int): Any = albums[position]

    /**
     * Row ids are positions, so they do not stay with an album if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when given; otherwise inflates without attaching, leaving
        // attachment to the list view.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.inflate_album, parent, false)
        // The field holds the last row bound and is overwritten on every call.
        this.view = view

        val album = getItem(position) as Album
        this.view.findViewById<AppCompatTextView>(R.id.tvAlbumName).text = album.displayName
        this.view.findViewById<AppCompatTextView>(R.id.tvImageCount).text = album.count

        // Load image
        GlideImageLoader.loadInto(context, placeholderDrawable, this.view.findViewById<ShapeableImageView>(R.id.ivAlbumCover), album.albumUri)

        return this.view
    }
}
