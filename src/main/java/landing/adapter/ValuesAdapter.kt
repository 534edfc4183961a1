/*
 * Lists the values of a filter with ListAdapter diffing. It highlights the value that matches the
 * selected value given to the constructor and can show a trailing arrow. Because the selection and
 * arrow setting are fixed at construction, changing them needs a new adapter; submitValues only
 * passes the list on.
 */
package landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LocationFilterItemBinding
import app.ui.util.ViewUtils
import com.melnotix.model.common.Values
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.my.R

class ValuesAdapter(
    private val selectedValue: FilterSelectedValue?, private val showArrow: Boolean?,
    private val onFilterItemClicked: (Values, position: Int) -> Unit,
) :
    ListAdapter<Values, ValuesAdapter.ValuesItemHolder>(
        ValuesDiffCallback()
    ) {

    override fun onBindViewHolder(holder: ValuesItemHolder, position: Int) {
        val values = getItem(position)
        values?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValuesItemHolder {
        val binding = LocationFilterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ValuesItemHolder(binding)
    }

    fun submitValues(values: List<Values>?) {
        submitList(values)
    }

    inner class ValuesItemHolder(private val binding: LocationFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Values) {
            binding.setValues(data)
            // The arrow appears only when the value has an id and showArrow is true. The else
            // branch clears the drawables so a recycled view does not keep an old arrow.
            if (data.id != null && showArrow == true) {
                binding.labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_right_arrow_616161, 0
                )
            } else {
                binding.labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            }
            // Both id and name must match. The selected id is a string parsed to Int; for example,
            // "12" with name "A" highlights a value with id 12 and name "A".
            binding.labelText.isSelected =
                data.id == selectedValue?.id?.toIntOrNull() && data.name == selectedValue?.name
            ViewUtils.setSafeClickListener(binding.labelText) {
                onFilterItemClicked(data, bindingAdapterPosition)
            }
        }

    }
}
