/*
 * Lists survey options. Every row is a SurveyViewHolder2 built from the inflated
 * item_survey_option layout and given onItemSelected, so binding and selection reporting happen in
 * that holder.
 */
package ui.adapters

import adlist.SurveyViewHolder2
import android.view.ViewGroup
import app.databinding3.SurveyCheckBoxBinding
import base.BaseListAdapter
import com.melnotix.model.survey.SurveyIncluded
import com.melnotix.my.R

class SurveyOptionAdapter(
    optionList: MutableList<SurveyIncluded>,
    private var onItemSelected: (SurveyIncluded, Int, Boolean) -> Unit
) : BaseListAdapter<SurveyIncluded, SurveyViewHolder2>(optionList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder2 =
        SurveyViewHolder2(inflateBinding(R.layout.item_survey_option, parent) as SurveyCheckBoxBinding, onItemSelected)
}
