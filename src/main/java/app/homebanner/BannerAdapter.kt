/*
 * Shows HomeBanner items in a RecyclerView, inflating a data-bound row for each position and
 * handing every row the shared view model and dispose bag. New lists arrive through onResult, and
 * ListAdapter diffs them against the current list using BannerDiffCallback.
 */
package app.homebanner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.TopCategoryBannerItemBinding
import app.favourite.ResultCallback
import com.melnotix.model.homepage.HomeBanner
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class BannerAdapter(
    newHomePageViewModel: HomePageViewModel, private val bag: DisposeBag
) : ListAdapter<HomeBanner, BannerViewHolder>(BannerDiffCallback()), ResultCallback<List<HomeBanner>> {

    private val viewModel = newHomePageViewModel

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, viewModel, bag)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        // The third argument is false because RecyclerView attaches the row itself.
        val binding = TopCategoryBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onResult(data: List<HomeBanner>) {
        // submitList diffs in the background and then updates only the changed rows.
        submitList(data)
    }
}
