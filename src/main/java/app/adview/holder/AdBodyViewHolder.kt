/*
 * Fills the body of a job ad: a linkified description, a job info table that ends in a list ID
 * row, an other-benefits value, a company info table, and a block of linear description sections,
 * some of which collapse under a header. bind is the entry point. It rebuilds both tables on every
 * call, but the description sections are built only while their container is empty. Each
 * expandable section keeps its open state in its Expandable object, and onExpandToggle,
 * setSectionExpanded and the refreshHeight callback keep that state, the visible rows and the
 * host's layout in step.
 */
package app.adview.holder

import android.animation.LayoutTransition
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.AdConfig
import app.databinding3.AdViewJobDetailBinding
import app.databinding3.DualTextBinding
import app.databinding3.InfoRowBinding
import app.databinding3.LinearLayoutBinding
import app.databinding3.TextImageItemBinding
import app.ui.util.createSuperscriptSpan
import app.ui.util.hide
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.adview.AdBodyJob
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.common.Params
import com.melnotix.model.adview.tab.Expandable
import com.melnotix.my.R
import listener.AdViewListener

/**
 * refreshHeight runs each time a section collapses, so the host can re-measure this item.
 */
class AdBodyViewHolder(
    private val binding: AdViewJobDetailBinding,
    private val onAdViewListener: AdViewListener,
    private val refreshHeight: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindOtherBenefits(otherBenefits: List<Params>) {
        // An empty list leaves both views' visibility as it was. Each pass overwrites valueFive,
        // so it ends up showing the value of the last entry.
        if (otherBenefits.isNotEmpty()) {
            binding.valueFour.visibility = View.VISIBLE
            binding.valueFive.visibility = View.VISIBLE
            for (param in otherBenefits) {
                binding.valueFive.text = param.value
            }
        }
    }

    private fun onExpandToggle(
        expandable: Expandable,
        contentLayout: LinearLayoutBinding,
        header: ViewGroup,
        v: View
    ) {
        // The state is flipped first, so the rows and the header indicator both follow the new
        // value.
        expandable.isExpand = !expandable.isExpand
        setSectionExpanded(expandable.isExpand, contentLayout.layoutRoot)
        // Only a header with exactly two children gets its second child's selected state updated.
        if (header.childCount == 2) {
            header.getChildAt(1).setSelected(expandable.isExpand)
        }
    }

    /**
     * Shows or hides each direct child rather than the container itself. Only collapsing calls
     * refreshHeight, so a section that starts collapsed also triggers it once while it is being
     * built.
     */
    private fun setSectionExpanded(isExpand: Boolean, contentLayout: ViewGroup) {
        if (isExpand) {
            (0..<contentLayout.childCount).forEach { i ->
                val child = contentLayout.getChildAt(i)
                child?.visibility = View.VISIBLE
            }
        } else {
            (0..<contentLayout.childCount).forEach { i ->
                contentLayout.getChildAt(i)?.visibility = View.GONE
            }
            refreshHeight.invoke()
        }
    }

    /**
     * Inflated without a parent, then appended to sectionLayout. The returned itemLayout
     * is the view that receives the toggle click.
     */
    private fun addExpandableHeader(
        sectionLayout: LinearLayout,
        expandableInfo: Expandable,
        isExpanded: Boolean
    ): ViewGroup {
        val adViewExpandableSection = DataBindingUtil.inflate(
            LayoutInflater.from(itemView.context),
            R.layout.adview_expandable_header,
            null,
            false
        ) as TextImageItemBinding
        val expandableText = expandableInfo.header.createSuperscriptSpan(
            expandableInfo.superScript,
            itemView.context.getColor(R.color.red_e21e30),
            itemView.context.resources.getDimensionPixelSize(R.dimen.sp_10)
        )
        adViewExpandableSection.labelText.text = expandableText
        // Set from the caller's starting state, because the caller assigns expandableInfo.isExpand
        // only after this returns.
        adViewExpandableSection.thumbnail.isSelected = isExpanded
        sectionLayout.addView(adViewExpandableSection.root)
        return adViewExpandableSection.itemLayout
    }

    /**
     * Appends one block of rows to sectionLayout. When both expandableInfo and header are given,
     * the block becomes collapsible and header clicks toggle it. If either is null, the rows
     * simply stay visible.
     */
    private fun addLinearSection(
        sectionLayout: LinearLayout,
        categoryId: String,
        adSellerType: String,
        paramsList: List<Params>,
        expandableInfo: Expandable?,
        header: ViewGroup?,
        animateTransition: Boolean
    ) {
        val contentLayout = DataBindingUtil.inflate(
            LayoutInflater.from(itemView.context),
            R.layout.layout_linear_section,
            null,
            false
        ) as LinearLayoutBinding
        addLinearItems(paramsList, categoryId, adSellerType, contentLayout)
        sectionLayout.addView(contentLayout.root)
        if (expandableInfo != null && header != null) {
            if (animateTransition) {
                // CHANGING animations are enabled on both the block and its parent, so the parent
                // resizes smoothly as rows appear or vanish.
                contentLayout.layoutRoot.layoutTransition.enableTransitionType(
                    LayoutTransition.CHANGING
                )
                sectionLayout.layoutTransition.enableTransitionType(
                    LayoutTransition.CHANGING
                )
            }
            // Reads expandableInfo.isExpand, so it must already be set. A default-collapsed
            // section is hidden before its first click.
            setSectionExpanded(expandableInfo.isExpand, contentLayout.layoutRoot)
            header.setOnClickListener {
                onExpandToggle(expandableInfo, contentLayout, header, it)
            }
        }
    }

    private fun onCategoryClick(categoryId: String, adType: String, v: View) {
        onAdViewListener.onCategoryClick(categoryId, adType)
    }

    /**
     * The binding parameter shadows the class field here, so binding.layoutRoot is this section's
     * content layout.
     */
    private fun addLinearItems(
        paramsList: List<Params>,
        categoryId: String,
        adType: String,
        binding: LinearLayoutBinding
    ) {
        for ((i, param) in paramsList.withIndex()) {
            val adViewLinearSection = DataBindingUtil.inflate(
                LayoutInflater.from(itemView.context),
                R.layout.adview_linear_item,
                null,
                false
            ) as InfoRowBinding
            adViewLinearSection.tvUnverifiedDesc.hide()
            adViewLinearSection.labelLinear.text = param.label
            // make sure if value is empty, the default display will be "-"
            adViewLinearSection.valueLinear.text = param.value.ifEmpty { "-" }
            // A row whose id is category_id, in any case, gets styled blue text in place of the
            // plain value and becomes clickable. The click reports the section's categoryId and
            // seller type to the listener.
            if ("category_id".equals(param.id, ignoreCase = true)) {
                adViewLinearSection.valueLinear.setText(
                    AppHelpers.buildStyledPrice(
                        itemView.context,
                        param.value,
                        R.color.blue_2db2e2
                    ),
                    TextView.BufferType.SPANNABLE
                )
                adViewLinearSection.valueLinear.setOnClickListener { view ->
                    onCategoryClick(categoryId, adType, view)
                }
            }
            // The index restarts in every section, so tags such as adItemLinear_0 repeat across
            // sections.
            adViewLinearSection.root.tag = "adItemLinear_$i"
            binding.layoutRoot.addView(adViewLinearSection.root)
        }
    }

    /**
     * With isListId true, params is ignored and the row shows the list_id label with listId as its
     * value. Otherwise the label is parsed as HTML and the value is shown as plain text.
     */
    private fun addInfoRow(
        viewGroup: TableLayout,
        listId: String,
        params: Params,
        isListId: Boolean
    ) {
        val adViewSellerParams = DataBindingUtil.inflate(
            LayoutInflater.from(itemView.context),
            R.layout.ad_view_params,
            null,
            false
        ) as DualTextBinding
        val secondText: SpannableStringBuilder = SpannableStringBuilder()
        val spannableValue: SpannableString
        if (isListId) {
            adViewSellerParams.firstText.text = itemView.context.getText(R.string.list_id)
            spannableValue = SpannableString(listId)
        } else {
            adViewSellerParams.firstText.text =
                AppHelpers.htmlToSpannable(params.label)
            spannableValue = SpannableString(params.value)
        }
        secondText.append(spannableValue)
        adViewSellerParams.secondText.setText(secondText, TextView.BufferType.SPANNABLE)
        viewGroup.addView(adViewSellerParams.root)
    }

    /**
     * Joins each non-blank value and follows it with a blank line. For example, the values
     * "Salary", " " and "Full time" give "Salary\n\nFull time\n\n", and an empty list gives "".
     */
    private fun buildDescriptionText(jobDescParams: List<Params>): String {
        var desc = ""
        if (jobDescParams.isNotEmpty()) {
            for (param in jobDescParams) {
                if (param.value.isNotBlank()) {
                    desc += param.value + "\n\n"
                }
            }
        }
        return desc
    }

    private fun bindDescription(adParams: AdParams) {
        if (adParams.descriptionParams == null) {
            binding.llDescriptionParam.visibility = View.GONE
        } else {
            binding.llDescriptionParam.visibility = View.VISIBLE
        }
        // Once the container has children from an earlier bind, it is left as it is, even if
        // adParams now holds different sections.
        adParams.descriptionParams?.let { descriptions ->
            if (binding.llDescriptionParam.childCount > 0) {
                return
            }
            descriptions.adNormalInfo?.let { normal ->
                for (normalInfo in normal) {
                    // Only LINEAR layouts are rendered in either list; other layout values are
                    // skipped.
                    if (normalInfo.layout == AdLayoutType.LINEAR.value) {
                        addLinearSection(
                            binding.llDescriptionParam,
                            adParams.adSellerInfo.categoryId,
                            adParams.adSellerInfo.adSellerType,
                            normalInfo.params,
                            null,
                            null,
                            false
                        )
                    }
                }
            }
            descriptions.adExpandInfo?.let { description ->
                for (expandableInfo in description) {
                    if (expandableInfo.layout == AdLayoutType.LINEAR.value) {
                        val header = addExpandableHeader(binding.llDescriptionParam, expandableInfo, !expandableInfo.defaultCollapse)
                        // Must be set before addLinearSection, which reads it for the starting
                        // visibility.
                        expandableInfo.isExpand = !expandableInfo.defaultCollapse
                        addLinearSection(
                            binding.llDescriptionParam,
                            adParams.adSellerInfo.categoryId,
                            adParams.adSellerInfo.adSellerType,
                            expandableInfo.params,
                            expandableInfo,
                            header,
                            false
                        )
                    }
                }
            }
        }
    }

    fun bind(adParams: AdParams, listId: String, adBodyJob: AdBodyJob) {
        val source = adBodyJob.body
        try {
            // The joined description params come before adBodyJob.body. If linkifying throws, only
            // the body is shown, as HTML with normalized line breaks.
            val complete = buildDescriptionText(adBodyJob.jobDescParams) + source
            AppHelpers.bindLinkifiedText(
                complete,
                binding.tvJobDescription,
                itemView.context
            ) { onAdViewListener.onDescriptionLinkClick(listId) }
        } catch (e: Exception) {
            binding.tvJobDescription.text =
                AppHelpers.htmlToSpannable(AppHelpers.normalizeHtmlBreaks(source))
        }
        binding.tvJobDescription.isLongClickable = false

        val jobParams = adBodyJob.jobInfoParams
        binding.tlJobInfo.removeAllViews()
        // A row is skipped when its label is in AdConfig's ignore list or equals location,
        // ignoring case. The list ID row is added on the last index whether or not that param
        // passed the filter, so an empty list gives no list ID row.
        for ((i, param) in jobParams.withIndex()) {
            if (!AdConfig.ignoreParamsIdList().contains(param.label) &&
                !"location".equals(param.label, ignoreCase = true)
            ) {
                addInfoRow(binding.tlJobInfo, listId, param, false)
            }
            // Add list ID at the end of job info section
            if (i == jobParams.size - 1) {
                addInfoRow(binding.tlJobInfo, listId, param, true)
            }
        }

        // Bind other benefits
        bindOtherBenefits(adBodyJob.otherBenefitParams)

        binding.tlCompanyInfo.removeAllViews()
        for (param in adBodyJob.companyInfoParams) {
            addInfoRow(binding.tlCompanyInfo, listId, param, false)
        }
        // Unlike the tables, its container is not cleared first.
        bindDescription(adParams)
        binding.executePendingBindings()
    }
}
