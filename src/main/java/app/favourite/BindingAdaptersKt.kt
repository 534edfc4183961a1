/*
 * Data-binding adapters that set row shading, visibility, bold text, indentation, images and list
 * contents straight from bound layout values. Image adapters pass URLs or local drawable names to
 * ImageLoader, picking a placeholder or bundled resource first and switching the view to a
 * software layer before some loads. List adapters hand bound data to a RecyclerView adapter only
 * when it implements ResultCallback or TripleCallback. Category rows reuse setRowBackground and
 * setBoldByState through setItemState and setTextState, so changing either rule changes both kinds
 * of row.
 */
@file:JvmName("BindingAdaptersKt")

package app.favourite

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.category.STATE
import com.melnotix.my.R
import app.ui.util.dpToPx

// Alternating row colours; paging lists always use the darker shade.
@BindingAdapter(value = ["rowState", "rowPosition", "isPagingList"])
fun <T : Any?> View.setRowBackground(
    rowState: Boolean,
    rowPosition: Int,
    isPagingList: Boolean
) {
    // White applies only outside paging lists, for a collapsed row at an even position or an
    // expanded row at an odd one; a collapsed row at position 2 is white, at position 3 it gets
    // the e0e0e0 shade, and an expanded row flips that pattern.
    setBackgroundColor(
        ContextCompat.getColor(
            context, if (!isPagingList && (rowState == STATE.COLLAPSE.state && (rowPosition % 2 == 0) ||
                        (rowState == STATE.EXPAND.state && (rowPosition % 2 != 0)))
            ) R.color.white_ffffff
            else R.color.white_e0e0e0
        )
    )
}

fun ImageView.setDrawable(drawable: Drawable) {
    setImageDrawable(drawable)
}

@BindingAdapter("isVisible")
fun View.setVisibleIf(flag: Boolean?) {
    // Null and false both give GONE, so the view also gives up its layout space.
    visibility = if (flag == true) View.VISIBLE else View.GONE
}

@BindingAdapter("imageUrl", "absoluteBaseURL")
fun loadImageUrl(
    view: ImageView,
    imageUrl: String?,
    absoluteBaseURL: String?
) {
    // A null or empty URL does nothing, so the view keeps whatever image it showed before.
    imageUrl?.let { url ->
        if (url.isNotEmpty()) {
            // The text before the first dot is the drawable name, so "ic_star.png" is looked up as
            // ic_star, and a bundled resource of that name wins over the remote file.
            val drawableName = url.split(".")[0]
            if (AppUtils.hasDrawable(
                    view.context,
                    drawableName
                )
            ) {
                ImageLoader.loadResourceImage(
                    view.context,
                    AppUtils.getDrawableId(view.context, drawableName),
                    R.drawable.ic_placeholder, view
                )
            } else {
                val imageUrif = Uri.parse(absoluteBaseURL + url)
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                ImageLoader.loadUrlWithPlaceholderRes(
                    view.context,
                    imageUrif.toString(),
                    R.drawable.ic_placeholder, view
                )
            }
        }
    }
}

@BindingAdapter("imageUrl")
fun loadImageOrSvg(imageView: ImageView, imageUrl: String?) {
    // Data binding picks this adapter when a layout sets imageUrl alone; with absoluteBaseURL or
    // fallBackUrl also set, the two-attribute adapters apply.
    if (imageUrl != null) {
        // The check matches ".svg" anywhere, so "a.svg?size=2" also gets the software layer.
        if (imageUrl.contains(".svg")) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        ImageLoader.loadCenterCropImage(imageView.context, imageView, imageUrl)
    } else {
        imageView.setImageDrawable(null)
    }
}

@BindingAdapter("thumbnailUrl")
fun loadThumbnail(view: ImageView, thumbnailUrl: String?) {
    val imageRequestOptions = AppUtils.getRoundedRequestOptions(view.context)
    thumbnailUrl?.let {
        when {
            // The exact text "placeholder" loads the local img_placeholder with rounded corners
            // instead of a network image; blank or null URLs load nothing.
            thumbnailUrl == "placeholder" -> ImageLoader.loadResourceWithOptions(
                view.context,
                R.drawable.img_placeholder,
                imageRequestOptions, view
            )
            thumbnailUrl.isNotBlank() -> {
                with(imageRequestOptions) {
                    placeholder(R.drawable.ic_placeholder_random)
                }
                if (thumbnailUrl.contains(".svg")) {
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                }
                ImageLoader.loadUrlWithOptions(view.context, thumbnailUrl, imageRequestOptions, view)
            }
        }
    }
}


@BindingAdapter("imageUrl", "fallBackUrl")
fun loadImageWithFallback(view: ImageView, imageUrl: String?, fallBackUrl: String?) {
    val imageRequestOptions = AppUtils.getRoundedRequestOptions(view.context)
    if (imageUrl != null) {
        // Only the presence of fallBackUrl matters: imageUrl "x.jpg" with a blank fallBackUrl
        // shows img_placeholder, and the fallback text itself is never loaded; a null imageUrl
        // loads nothing.
        if (fallBackUrl.isNullOrBlank()) {
            ImageLoader.loadResourceWithOptions(
                view.context,
                R.drawable.img_placeholder, imageRequestOptions, view
            )
        } else {
            with(imageRequestOptions) {
                placeholder(R.drawable.ic_placeholder_random)
            }
            if (imageUrl.contains(".svg")) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            ImageLoader.loadUrlWithOptions(
                view.context,
                imageUrl,
                imageRequestOptions,
                view
            )
        }
    }
}

@BindingAdapter("fallBackUrl")
fun loadPlaceholder(view: ImageView, fallBackUrl: String?) {
    // The view is visible only when fallBackUrl is null or blank, the same case in which
    // loadImageWithFallback shows img_placeholder.
    view.visibility = if (fallBackUrl.isNullOrBlank().not()) View.GONE else View.VISIBLE
    ImageLoader.loadUrlWithPlaceholderRes(
        view.context, "",
        R.drawable.ic_placeholder_random, view
    )
}

@BindingAdapter("paddingByLevel")
fun <T> View.setPaddingByLevel(level: Int) {
    // Indent is 16dp per level plus a 16dp base, so level 0 gets 16dp and level 2 gets 48dp; only
    // the left padding changes.
    val padding = (level + 1) * 16
    setPadding(
        padding.dpToPx(),
        paddingTop,
        paddingRight,
        paddingBottom
    )
}


@BindingAdapter(value = ["setItems"])
fun <T> setItems(recyclerView: RecyclerView, setItems: T) {
    // Null items, or an adapter that is missing or lacks ResultCallback, are dropped silently, so
    // the adapter must be attached before binding runs; the cast is unchecked, so a wrong item
    // type surfaces only when the adapter uses it.
    if (recyclerView.adapter is ResultCallback<*> && setItems != null) {
        (recyclerView.adapter as ResultCallback<T>).onResult(setItems)
    }
}

@BindingAdapter(value = ["setMultiItems", "position", "name"])
fun <T, P, Z> setItems(recyclerView: RecyclerView, setMultiItems: T, position: P, name: Z) {
    // Same rule as setItems; only setMultiItems is null-checked, and position and name pass
    // through as they are.
    if (recyclerView.adapter is TripleCallback<*, *, *> && setMultiItems != null) {
        (recyclerView.adapter as TripleCallback<T, P, Z>).onResult(setMultiItems, position, name)
    }
}

@BindingAdapter("isSelected")
fun <T : Any?> View.setSelectedState(
    selected: Boolean
) {
    isSelected = selected
}

@BindingAdapter(value = ["activatedPosition", "selected"])
fun <T : Any?> TextView.setBoldByState(
    activatedPosition: Boolean,
    selected: Boolean
) {
    // Normal weight applies only to a row that is neither expanded nor selected; Typeface.create
    // keeps the current family.
    setTypeface(
        if (activatedPosition != STATE.EXPAND.state && !selected
        ) Typeface.create(typeface, Typeface.NORMAL) else Typeface.create(
            typeface,
            Typeface.BOLD
        )
    )
}

// Category group rows: the expanded "all" row is white; other rows are shaded by state and level
// as in setRowBackground, with the level as the row position.
@BindingAdapter(value = ["itemState", "itemLevel", "expandedAll"])
fun View.setItemState(state: Boolean, level: Int, expandedAll: Boolean) {
    if (expandedAll) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff))
    } else {
        // Passing false keeps the alternation on, so a collapsed level-0 row is white and a
        // collapsed level-1 row is shaded.
        setRowBackground<Any?>(state, level, false)
    }
}

// Category group titles: bold when the row is expanded or is the expanded "all" row.
@BindingAdapter(value = ["textState", "expandedAll"])
fun TextView.setTextState(state: Boolean, expandedAll: Boolean) {
    setBoldByState<Any?>(state, expandedAll)
}

@BindingAdapter(value = ["userLoggedIn", "messageCount"])
fun setUnreadBadgeVisibility(
    view: View,
    userLoggedIn: Boolean,
    unreadChatCount: String
) {
    // The count is compared as text, so only exactly "0" or "-1" hides the badge; any other string
    // shows it.
    view.visibility = if (userLoggedIn
        && unreadChatCount != "0"
        && unreadChatCount != "-1"
    ) View.VISIBLE else View.GONE
}
