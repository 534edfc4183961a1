/*
 * Binds one survey option to a checkbox and reports each check change with the item, its absolute
 * adapter position and the new state.
 */
package adlist

import android.widget.CompoundButton
import base.BaseViewHolder
import com.melnotix.model.survey.SurveyIncluded
import app.databinding3.SurveyCheckBoxBinding

class SurveyViewHolder2(
    private val binding: SurveyCheckBoxBinding,
    private var onItemSelected: (item: SurveyIncluded, position: Int, isCheck: Boolean) -> Unit
) : BaseViewHolder<SurveyIncluded, SurveyCheckBoxBinding>(binding) {

    private fun onCheckedChanged(
        data: SurveyIncluded,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        onItemSelected(data, absoluteAdapterPosition, isChecked)
    }

    override fun bind(data: SurveyIncluded) {

        binding.setSurvey(data)
        // The listener is replaced on each bind so that it captures the current data; the position
        // is read when the change fires, not at bind time.
        binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onCheckedChanged(
                data,
                button,
                isChecked
            )
        }
    }
}
