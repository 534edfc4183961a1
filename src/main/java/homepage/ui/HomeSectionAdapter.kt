/*
 * Shows home-page sections in a RecyclerView, using view type 1 for footer sections, which get a
 * "see all" row, and 0 for all others. New lists arrive through onResult and go to submitList,
 * which diffs them against the current list with SectionDiffCallback. Both holder types receive
 * the same view model, dispose bag and Data, which they use to wire their click handling.
 */
package homepage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.homepage.Data
import com.melnotix.model.homepage.Section
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import app.databinding3.RandomItemBinding
import app.databinding3.SeeAllRandomBinding
import app.favourite.ResultCallback

class HomeSectionAdapter(
    private val newHomePageViewModel: HomePageViewModel,
    private val bag: DisposeBag,
    private val data: Data
) : ListAdapter<Section, RecyclerView.ViewHolder>(SectionDiffCallback()),
    ResultCallback<List<Section>> {

    /**
     * The type comes only from isFooter, and onCreateViewHolder and onBindViewHolder both depend
     * on this mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).isFooter) {
            true -> 1
            false -> 0
        }
    }

    /**
     * submitList replaces the shown list and animates only the rows that SectionDiffCallback
     * reports as changed.
     */
    override fun onResult(data: List<Section>) {
        submitList(data)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder having built the matching holder for this type; a
        // mismatch would throw ClassCastException.
        when (getItemViewType(position)) {
            0 -> {
                val item = getItem(position)
                (holder as SectionViewHolder).bind(item, newHomePageViewModel, bag, data)
            }
            1 -> {
                (holder as SeeAllViewHolder).bind(newHomePageViewModel, bag, data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1 falls through to the section row.
        return when (viewType) {
            1 -> {
                SeeAllViewHolder(SeeAllRandomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                SectionViewHolder(RandomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    companion object
}
