/*
 * Lists sale or let values as cards that show a name, a background image and a count text, diffing
 * items by id and then by equality. A tap on a card reports the value's name to both callbacks. It
 * then opens a deep link built from the shared clickAdsAction template with the value's id
 * substituted in. The owning holder sets clickAdsAction before submitting a list, and a card
 * tapped while it is null opens nothing.
 */
package property.landing

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.PropLandingStateItemBinding
import base.BaseViewHolder
import app.ui.util.IntentUtils
import app.ui.util.setSafeClickListener
import com.bumptech.glide.Glide
import com.melnotix.model.landing.PropertyLandingClickAdsAction
import com.melnotix.model.landing.PropertyLandingSaleAndLetValues

class PropertyStateAdapter(
    private val tagGTM: (String) -> Unit,
    private val tagGA: (String) -> Unit
) : ListAdapter<PropertyLandingSaleAndLetValues, PropertyStateAdapter.PropertyStateViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * This is read when a card is tapped, not when it is bound, so changing it also affects cards
     * already on screen.
     */
    var clickAdsAction: PropertyLandingClickAdsAction? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PropertyLandingSaleAndLetValues>() {
            override fun areItemsTheSame(
                oldItem: PropertyLandingSaleAndLetValues, newItem: PropertyLandingSaleAndLetValues
            ): Boolean {
                // Items are matched by id, and a null id on both items counts as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PropertyLandingSaleAndLetValues, newItem: PropertyLandingSaleAndLetValues
            ): Boolean {
                // Relies on the model's equals to decide whether a matched row needs rebinding.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyStateViewHolder {
        return PropertyStateViewHolder(
            PropLandingStateItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PropertyStateViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The class is inner so each holder can reach the adapter's callbacks and the current
     * clickAdsAction.
     */
    inner class PropertyStateViewHolder(
        private val binding: PropLandingStateItemBinding
    ) : BaseViewHolder<PropertyLandingSaleAndLetValues, PropLandingStateItemBinding>(binding) {

        override fun bind(data: PropertyLandingSaleAndLetValues) {
            binding.priceText.text = data.name
            data.backgroundImage?.let {
                Glide.with(itemView.context).load(it.mobile.url).into(binding.imageView)
            }
            data.suffix?.let {
                // A missing count shows as "0", so count 12 with suffix "rooms" reads "12 rooms".
                // When suffix is null, the text view is left unchanged.
                binding.nameText.text = SpannableString("${data.count ?: "0"} $it")
            }
            binding.root.setSafeClickListener {
                data.name?.let {
                    tagGTM(it)
                    tagGA(it)
                }
                data.id?.let {
                    // The id must parse as an Int, otherwise toInt throws NumberFormatException.
                    // An id of "0042" becomes "42" before every "{id}" in the template is
                    // replaced.
                    clickAdsAction?.deeplink?.replace("{id}", it.toInt().toString())
                        ?.let { uri ->
                            IntentUtils.openDeepLink(
                                itemView.context,
                                uri
                            )
                        }
                }
            }
        }

    }
}
