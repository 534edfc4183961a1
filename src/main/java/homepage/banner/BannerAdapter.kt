/*
 * Shows home page banners as pages of a list. The adapter creates a view holder for each banner
 * and passes the shared view model and dispose bag to every bind. New banner lists arrive through
 * the result callback and are diffed by BannerDiffCallback.
 */
package homepage.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.favourite.ResultCallback
import app.databinding3.SliderImageBinding
import com.melnotix.model.homepage.HomeBanner
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class BannerAdapter(
    private val newHomePageViewModel: HomePageViewModel,
    private val bag: DisposeBag,
) : ListAdapter<HomeBanner, BannerViewHolder>(BannerDiffCallback()),
    ResultCallback<List<HomeBanner>> {

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, newHomePageViewModel, bag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = SliderImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    /**
     * ListAdapter compares the new list against the current one with the diff callback before it
     * updates rows.
     */
    override fun onResult(data: List<HomeBanner>) {
        submitList(data)
    }
}
