/*
 * Builds a horizontal, centred row that inflates an icon and a label into itself, pads all sides
 * equally and takes its background from the theme. XML attributes can set the icon, the text and
 * one tint shared by both children. Children are found once and kept in a map, and the public
 * setters then fill, show or hide the icon and label.
 */
package ui.actionitem

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.melnotix.my.R
import app.ui.ext.resolveData
import app.ui.ext.setBackgroundResourceOrHide
import app.ui.ext.setBitmapVisibility
import app.ui.ext.setTextOrHide
import com.melnotix.core.utils.ImageLoader

/**
 * defStyleRes is used only when reading the styled attributes; the superclass gets the first three
 * arguments.
 */
open class MdsActionItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds found children by id; a failed lookup is not stored, so it is retried on the next
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        // Attaching the layout to this view makes its ids reachable through the lookups below.
        LayoutInflater.from(context)
            .inflate(R.layout.mds_action_item_view, this, true)

        orientation = HORIZONTAL
        setHorizontalGravity(Gravity.CENTER)

        setPadding(
            resources.getDimensionPixelSize(R.dimen.dp_14),
            resources.getDimensionPixelSize(R.dimen.dp_14),
            resources.getDimensionPixelSize(R.dimen.dp_14),
            resources.getDimensionPixelSize(R.dimen.dp_14)
        )

        setBackgroundResource(context.resolveData(R.attr.backgroundPrimary))

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.MdsActionItemView, defStyleAttr, defStyleRes)

        // checks if icon has been set in the attributes
        attributes.getDrawable(R.styleable.MdsActionItemView_android_src)?.let { icon ->
            findCachedView<ImageView>(R.id.mdsActionItemImageView)!!.apply {
                // Shown here because an icon came from the attributes.
                visibility = VISIBLE
                setImageDrawable(icon)
            }
        }

        // checks if action item text has been set in the attributes
        attributes.getString(R.styleable.MdsActionItemView_android_text)?.let { text ->
            actionItemText = text
        }

        // checks if tint has been provided
        attributes.getColorStateList(R.styleable.MdsActionItemView_android_tint)?.let { tint ->
            findCachedView<ImageView>(R.id.mdsActionItemImageView)!!.imageTintList = tint

            // The same tint also colours the label.
            findCachedView<TextView>(R.id.mdsActionItemTextView)!!.setTextColor(tint)
        }

        // Returns the typed array once every attribute has been read; it must not be used after
        // this.
        attributes.recycle()
    }

    // looks up a child view by id, caching it for later calls
    private fun <T : View> ViewGroup.findCachedView(viewId: Int): T? {
        // Returns the cached view when present; otherwise searches this group and caches a
        // non-null result.
        return viewCache[viewId] as? T ?: run {
            val view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
                view as? T
            } else {
                null
            }
        }
    }

    /**
     * Backed by the label view itself, so text set from attributes in init is read back here.
     */
    var actionItemText: CharSequence?
        get() = findCachedView<TextView>(R.id.mdsActionItemTextView)!!.text
        set(value) {
            findCachedView<TextView>(R.id.mdsActionItemTextView)!!.setTextOrHide(value)
        }

    fun setIconBitmap(bitmap: Bitmap?) {
        findCachedView<ImageView>(R.id.mdsActionItemImageView)!!.apply {
            setBitmapVisibility(bitmap)
        }
    }

    fun setIconDrawable(@DrawableRes icon: Int) {
        findCachedView<ImageView>(R.id.mdsActionItemImageView)!!.apply {
            // Sets the resource as the icon view's background, not as its image drawable.
            setBackgroundResourceOrHide(icon)
        }
    }

    fun setIconTintColor(color: Int) {
        // The safe call skips tinting when no icon view is found, whereas the other setters throw.
        findCachedView<ImageView>(R.id.mdsActionItemImageView)?.imageTintList = ColorStateList.valueOf(color)
    }

    fun setImageFromUrl(imageUrl: String?) {
        // A null url changes nothing; otherwise the icon is made visible before loading starts.
        imageUrl?.let {
            findCachedView<ImageView>(R.id.mdsActionItemImageView)!!.visibility = VISIBLE

            findCachedView<ImageView>(R.id.mdsActionItemImageView)!!.let { imageView ->
                ImageLoader.loadImageOrSvg(context, imageUrl, null, imageView)
            }
        }
    }

    fun setTextColor(color: Int) {
        findCachedView<TextView>(R.id.mdsActionItemTextView)!!.setTextColor(color)
    }
}
