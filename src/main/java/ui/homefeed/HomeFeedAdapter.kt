/*
 * Feeds a RecyclerView with one homepage section's ads using two row types: ad tiles, and a "see
 * all" footer chosen by the ad's isFooter flag. New lists arrive through ResultCallback.onResult
 * and go to submitList, so ListAdapter diffs them with AdDiffCallback. Every holder gets the same
 * view model, DisposeBag and section Data from the constructor.
 */
package ui.homefeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DynamicItemBinding
import app.databinding3.SeeAllRandomBinding
import app.favourite.ResultCallback
import com.melnotix.model.dynamicdata.Ad
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class HomeFeedAdapter(
  private val newHomePageViewModel: HomePageViewModel,
  private val bag: DisposeBag,
  private val data: Data,
) : ListAdapter<Ad, RecyclerView.ViewHolder>(AdDiffCallback()), ResultCallback<List<Ad>> {

  companion object {
    const val TYPE_GRID = 0
    const val TYPE_SEE_ALL = 1
  }

  override fun getItemViewType(position: Int): Int {
    return if (getItem(position).isFooter) TYPE_SEE_ALL else TYPE_GRID
  }

  /**
   * This parameter shadows the constructor's data; only the list is used here.
   */
  override fun onResult(data: List<Ad>) {
    submitList(data)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return if (viewType == TYPE_SEE_ALL) {
      SeeAllViewHolder(SeeAllRandomBinding.inflate(inflater, parent, false))
    } else {
      AdViewHolder(DynamicItemBinding.inflate(inflater, parent, false))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      TYPE_GRID -> {
        // The cast holds because onCreateViewHolder builds holders from the same view type
        // constants that getItemViewType returns.
        val adHolder = holder as AdViewHolder
        adHolder.bind(newHomePageViewModel, bag, data, getItem(position))
      }
      TYPE_SEE_ALL -> {
        val adHolder = holder as SeeAllViewHolder
        adHolder.bind(newHomePageViewModel, bag, data)
      }
    }
  }
}
