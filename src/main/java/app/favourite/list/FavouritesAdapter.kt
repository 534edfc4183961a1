/*
 * Shows a paged list of Favourites in a RecyclerView, with each row built as a FavouriteViewHolder
 * that shares the adapter's dispose bag and click handler. PagedListAdapter uses the companion
 * diff callback to match rows by listId and to redraw them when the objects are no longer equal.
 * getActiveListIds walks the currently held items to collect the listIds of unsold favourites.
 */
package app.favourite.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.favourite.viewmodel.FavouritesClickHandler
import app.favourites.FavouriteViewHolder
import com.melnotix.model.favourite.Favourites
import com.melnotix.my.R
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import app.databinding3.FavouriteItemBinding
import androidx.paging.PagedListAdapter

/**
 * Adapter class for favourites
 */
class FavouritesAdapter(
    private val disposeBag: DisposeBag,
    private val itemClickListener: FavouritesClickHandler
) : PagedListAdapter<Favourites, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Every position reports the favourite_item layout id as its type, so onCreateViewHolder and
     * onBindViewHolder need only that one branch.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.favourite_item
    }

    /**
     * Returns null for a position whose item is not loaded yet (a paging placeholder).
     */
    fun getFavouriteAt(position: Int): Favourites? {
        return getItem(position)
    }

    /**
     * Null items are skipped and sold ones left out; ids keep adapter order, and duplicates are
     * not removed.
     */
    fun getActiveListIds() =
        arrayListOf<String>().also {
            for (index in 0 until itemCount) {
                getFavouriteAt(index)?.also { favourite ->
                    if (!favourite.isSold) it.add(favourite.listId)
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.favourite_item -> {
                // When the item is still null, the holder is not bound and keeps whatever it last
                // showed.
                getFavouriteAt(position)?.also {
                    (holder as FavouriteViewHolder).bind(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the layout id returned by getItemViewType throws.
            R.layout.favourite_item -> FavouriteViewHolder(
                disposeBag, itemClickListener,
                FavouriteItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    companion object {
        /**
         * To determine which view need to be refreshed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Favourites>() {
            // Relies on Favourites' equals; a false result rebinds the row in place.
            override fun areContentsTheSame(oldItem: Favourites, newItem: Favourites): Boolean {
                return oldItem == newItem
            }

            // Two items count as the same row when their listId matches, even if other fields
            // changed.
            override fun areItemsTheSame(oldItem: Favourites, newItem: Favourites): Boolean {
                return oldItem.listId == newItem.listId
            }
        }
    }
}
