/*
 * Renders Agent records as rows showing name, company and avatar, with a contact button that logs
 * an analytics event and opens the agent's deep link. The list is handed to BaseListAdapter at
 * construction. onBindViewHolder runs the base bind first, then the holder's bind with the item at
 * that position, which fills every view from that Agent.
 */
package apartment.landing

import android.view.ViewGroup
import app.analytics.CategoryNormalizer
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.building.Agent
import com.melnotix.my.R
import app.databinding3.ItemPropertyBinding
import androidx.core.content.ContextCompat
import app.listing.PropertyBuildingTracker
import app.ui.util.IntentUtils
import app.ui.util.ViewUtils

class AgentAdapter(
    attributes: List<Agent>
) : BaseListAdapter<Agent, AgentAdapter.AgentViewHolder>(attributes) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        // The `as` cast throws ClassCastException if this layout does not inflate to
        // ItemPropertyBinding.
        val binding: ItemPropertyBinding =
            inflateBinding(R.layout.item_agent_advertiser, parent) as ItemPropertyBinding
        return AgentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position))
    }

    inner class AgentViewHolder(private val binding: ItemPropertyBinding) :
        BaseViewHolder<Agent, ItemPropertyBinding>(binding) {
        override fun bind(data: Agent) {
            binding.tvDivider.text = data.agentName
            // agentIdChecked is nullable, so both null and false take the else branch.
            if (data.agentIdChecked == true) {
                ViewUtils.show(binding.tvSubject)
            } else {
                ViewUtils.makeInvisible(binding.tvSubject)
            }
            binding.tvPrice.text = data.companyName
            // The default avatar is set before any load, so a recycled row whose agent has a null
            // agentLogo does not keep the previous agent's image.
            binding.ivPropCover.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_default_avatar))
            data.agentLogo?.let {
                ImageLoader.loadImage(
                    binding.root.context,
                    it,
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_default_avatar),
                    binding.ivPropCover
                )
            }
            ViewUtils.setSafeClickListener(binding.tvContact) {
                // Track agent click event
                val tracker = PropertyBuildingTracker()
                // The label is the cleaned name, " | ", and the 1-based row read at click time,
                // e.g. the third row gives "<name> | 3". A null name is passed to cleanTitle as an
                // empty string.
                tracker.trackViewAgent(
                    CategoryNormalizer.cleanTitle(data.agentName ?: "") + " | " +
                            (absoluteAdapterPosition + 1)
                )
                IntentUtils.openDeepLink(it.context, data.deeplink)
            }
        }
    }
}
