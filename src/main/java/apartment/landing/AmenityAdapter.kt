/*
 * Lists amenity groups as label and value rows whose background alternates between two shades.
 * This adapter inflates the rows and supplies the holder's bind, but does not override
 * onBindViewHolder.
 */
package apartment.landing

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.model.building.GroupAmenities
import com.melnotix.my.R
import app.databinding3.TitleSubtitleBinding

class AmenityAdapter(
    attributes: List<GroupAmenities>
) : BaseListAdapter<GroupAmenities, AmenityAdapter.AmenityViewHolder>(attributes) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder {
        // The cast throws ClassCastException if this layout does not inflate to
        // TitleSubtitleBinding.
        val binding: TitleSubtitleBinding =
            inflateBinding(R.layout.item_building_detail, parent) as TitleSubtitleBinding
        return AmenityViewHolder(binding)
    }

    inner class AmenityViewHolder(binding: TitleSubtitleBinding) :
        BaseViewHolder<GroupAmenities, TitleSubtitleBinding>(binding) {
        /**
         * A null label or valueDisplay clears that view's text.
         */
        override fun bind(data: GroupAmenities) {
            // Even positions get white_ffffff and odd ones white_f8f8f8, e.g. rows 0 and 2 versus
            // rows 1 and 3. The position is taken at bind time, so a row moved by an insert keeps
            // its old shade until it is rebound.
            viewDataBinding.rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (absoluteAdapterPosition % 2 == 0)
                        R.color.white_ffffff else R.color.white_f8f8f8
                )
            )
            // Title
            viewDataBinding.titleText.text = data.label
            // Subtitle
            viewDataBinding.subtitleText.text = data.valueDisplay
        }
    }
}
