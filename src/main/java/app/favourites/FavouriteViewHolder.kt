/*
 * Binds one favourite ad to a list row and routes its clicks to FavouritesClickHandler. The
 * whole-row click stream is subscribed once per holder and disposed through the shared DisposeBag.
 * On each rebind, bind replaces the per-item listeners, the contact button state and the image.
 * Sold ads show seller info and a non-clickable sold-out label; unsold ads show a contact button
 * and either the ad image or a category placeholder.
 */
package app.favourites

import android.content.res.TypedArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FavouriteItemBinding
import app.favourite.viewmodel.FavouritesClickHandler
import app.image.SvgRequestBuilder
import app.weltavo.clicks
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.favourite.Favourites
import com.melnotix.my.R
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import rx.extensions.disposeWith
import text.StringUtils
import java.util.concurrent.TimeUnit

class FavouriteViewHolder(
    private val disposeBag: DisposeBag,
    private val itemClickListener: FavouritesClickHandler,
    private val binding: FavouriteItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // throttleFirst passes the first click and drops any others within 300 ms. The position is
        // read at click time, so it follows the holder's current adapter slot and can be
        // RecyclerView.NO_POSITION once the item is gone.
        binding.root.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe { itemClickListener.onItemClick(binding.root.rootView, absoluteAdapterPosition) }
            .disposeWith(disposeBag)
    }

    fun bind(favourites: Favourites) {
        binding.setFavourite(favourites)
        // The remove listener captures this favourites object; setting it on every bind replaces
        // the listener left over from the holder's previous item.
        binding.ivFavourite.setOnClickListener { itemClickListener.onRemoveClick(it, favourites) }

        bindContactButton(favourites)
        bindAdImage(favourites)
    }

    private fun bindContactButton(favourites: Favourites) {
        if (favourites.isSold) {
            binding.tvTitle.text = binding.root.context.getString(R.string.sold_out)
            // Clearing the listener keeps a recycled row from holding on to the contact action of
            // an unsold item.
            binding.tvTitle.setOnClickListener(null)
            binding.tvTitle.isSelected = false
        } else {
            binding.tvTitle.text= binding.root.context.getString(R.string.contact)
            binding.tvTitle.setOnClickListener {
                itemClickListener.onContactClick(
                    it,
                    absoluteAdapterPosition
                )
            }
            binding.tvTitle.isSelected = true
        }
    }

    private fun bindAdImage(favourites: Favourites) {
        if (favourites.isSold) {
            binding.rlSellerInfo.visibility = View.VISIBLE
            binding.imvAd.visibility = View.GONE
        } else {
            val context = binding.root.context
            if (StringUtils.isEmpty(favourites.adImage) && !StringUtils.contains(
                    favourites.adImage,
                    "//"
                )
            ) {
                var placeholderResource = R.drawable.img_cat_grid_others
                val categoryId = favourites.categoryId
                val categoryImages: TypedArray = context.resources.obtainTypedArray(
                    R.array.placeholder_category_ads
                )
                try {
                    // Placeholders are chosen per thousand. A categoryId of 3005 gives 3, then
                    // index 2 of placeholder_category_ads. Values below 1000 or beyond the array
                    // length keep img_cat_grid_others, and a failing toInt is caught with the same
                    // fallback.
                    var position = categoryId.toInt() / 1000
                    if (position > 0 && categoryImages.length() >= position) {
                        placeholderResource = categoryImages.getResourceId(--position, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ImageLoader.loadResource(
                    context,
                    placeholderResource,
                    binding.imvAd
                )
                // The resource id has already been read out as an int, so the TypedArray is
                // recycled after the load.
                categoryImages.recycle()
            } else {
                SvgRequestBuilder.with(context)
                    .load(favourites.adImage)
                    .placeholder(R.drawable.img_cat_grid_others)
                    .into(binding.imvAd)
            }
            // Both visibilities are reset on this path so a row recycled from a sold item shows
            // the image again.
            binding.rlSellerInfo.visibility = View.GONE
            binding.imvAd.visibility = View.VISIBLE
        }
    }
}
