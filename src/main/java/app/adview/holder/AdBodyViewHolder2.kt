/*
 * Renders the body of an ad detail screen into one RecyclerView row: the description text, a table
 * of key/value info rows, and optional linear and expandable parameter sections. bind is the entry
 * point; it fills the description, rebuilds the info table from the ordered params and then builds
 * the description sections. Sections are inflated and appended as child views, and each expandable
 * section keeps its open state in its Expandable model, which header clicks flip. Collapsing a
 * section calls refreshHeight so the owner can re-measure the row. Category values in both tables
 * are styled and report clicks through AdViewListener.onCategoryClick.
 */
package app.adview.holder

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import listener.AdViewListener
import app.config.AdConfig
import app.databinding3.AdViewGeneralDetailBinding
import app.databinding3.InfoRowBinding
import app.databinding3.KeyValueBinding
import app.databinding3.LinearLayoutBinding
import app.databinding3.TextImageItemBinding
import app.ui.util.TextFormatUtils
import app.ui.util.ViewUtils
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.adview.AdBodyCommon
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.common.Params
import com.melnotix.model.adview.tab.Expandable
import com.melnotix.my.R

/**
 * refreshHeight is invoked only after a section collapses, never after it expands.
 */
class AdBodyViewHolder2(
    private val binding: AdViewGeneralDetailBinding,
    private val onAdViewListener: AdViewListener,
    private val refreshHeight: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * llDescriptionParam is shown only when descriptionParams is non-null, and it is filled only
     * while it has no children, so a later call on the same holder keeps the sections already
     * built. Normal info entries become fixed sections, and expand info entries get a header
     * followed by a section. Entries whose layout is not AdLayoutType.LINEAR add nothing.
     */
    private fun addDescriptionSections(params: AdParams) {
        binding.llDescriptionParam.visibility = if (params.descriptionParams == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        params.descriptionParams?.let descParam@{ data ->
            if (binding.llDescriptionParam.childCount > 0) return@descParam
            data.adNormalInfo?.forEach {
                if (it.layout == AdLayoutType.LINEAR.value) {
                    addLinearSection(
                        binding.llDescriptionParam,
                        params.adSellerInfo.categoryId,
                        params.adSellerInfo.adSellerType,
                        it.params,
                        null,
                        null,
                        false
                    )
                }
            }
            data.adExpandInfo?.forEach {
                if (it.layout == AdLayoutType.LINEAR.value) {
                    // The header's selected state and the model's isExpand both come from
                    // defaultCollapse, so defaultCollapse true gives a collapsed section and an
                    // unselected header. isExpand must be set before addLinearSection, which reads
                    // it to choose the initial visibility.
                    val itemLayout = addExpandableHeader(binding.llDescriptionParam, it, !it.defaultCollapse)
                    if (it.defaultCollapse) {
                        it.isExpand = false
                    } else {
                        it.isExpand = true
                    }
                    addLinearSection(
                        binding.llDescriptionParam,
                        params.adSellerInfo.categoryId,
                        params.adSellerInfo.adSellerType,
                        it.params,
                        it,
                        itemLayout,
                        false
                    )
                }
            }
        }
    }

    /**
     * Adds one row per param to the section's layoutRoot in list order and tags each row root with
     * its index, so the third param gets the tag adItemLinear_2.
     */
    private fun addLinearParams(
        params: List<Params>,
        categoryId: String,
        adType: String,
        sectionBinding: LinearLayoutBinding
    ) {
        params.forEachIndexed { index, param ->
            // inflate
            val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
            val linearBinding: InfoRowBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.adview_linear_item,
                null,
                false
            )
            linearBinding.apply {
                ViewUtils.hide(tvUnverifiedDesc)
                labelLinear.text = param.label
                // An empty value shows as a dash rather than a blank cell.
                valueLinear.text = if (param.value.isEmpty()) {
                    "-"
                } else {
                    param.value
                }
                // A category_id param, matched ignoring case, gets styled text from
                // buildStyledPrice. Clicking it reports the holder's categoryId and adType, not
                // the param's own value.
                if ("category_id".equals(param.id, true)) {
                    val categoryName = AppHelpers.buildStyledPrice(
                        itemView.context,
                        param.value,
                        R.color.blue_2db2e2
                    )
                    valueLinear.setText(categoryName, TextView.BufferType.SPANNABLE)
                    valueLinear.setOnClickListener {
                        onAdViewListener.onCategoryClick(categoryId, adType)
                    }
                }
                root.tag = "adItemLinear_$index"
                sectionBinding.layoutRoot.addView(root)
            }
        }
    }

    /**
     * Appends one key/value row to tlAdInfo. With isListId true, the key is the list_id string and
     * the value is listId; otherwise the key is the param label parsed from HTML and the value is
     * the param value. The value is bolded over its whole length.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addInfoRow(
        listId: String,
        categoryId: String,
        adType: String,
        params: Params,
        isListId: Boolean
    ) {
        // inflate
        val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
        val keyValueBinding: KeyValueBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.ad_view_info_row,
            binding.tlAdInfo,
            false
        )
        keyValueBinding.apply {
            val keyBuilder = SpannableStringBuilder()
            val valueString = if (isListId) {
                keyText.text = itemView.context.getText(R.string.list_id)
                SpannableString(listId)
            } else {
                keyText.text = AppHelpers.htmlToSpannable(params.label)
                SpannableString(params.value)
            }
            valueString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                valueString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            keyBuilder.append(valueString)

            // For a category_id param, the bold text is replaced by the blue styled category text,
            // and the row reports a category click with the holder's categoryId and adType.
            if (!isListId && "category_id".equals(params.id, true)) {
                val builder = AppHelpers.buildStyledPrice(
                    itemView.context,
                    params.value,
                    R.color.blue_2db2e2
                )
                valueText.setText(builder, TextView.BufferType.SPANNABLE)
                // On ACTION_DOWN the touch listener only requests focus and returns false, so the
                // event still reaches the click listener below.
                valueText.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        v.requestFocus()
                    }
                    false
                }
                valueText.setOnClickListener {
                    onAdViewListener.onCategoryClick(categoryId, adType)
                }
            } else {
                valueText.setText(keyBuilder, TextView.BufferType.SPANNABLE)
            }

            binding.tlAdInfo.addView(keyValueBinding.root)
            // This flushes pending data binding on the holder's own layout, not on
            // keyValueBinding.
            binding.executePendingBindings()
        }
    }

    /**
     * Inflates a header showing the section title with a red 10sp superscript and adds it to
     * mainLayout ahead of the section. It returns itemLayout, which addLinearSection uses as the
     * click target that toggles the section.
     */
    private fun addExpandableHeader(
        mainLayout: LinearLayout,
        expandable: Expandable,
        isExpanded: Boolean
    ): ViewGroup {
        // inflate
        val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
        val headerBinding: TextImageItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.adview_expandable_header,
            null,
            false
        )
        headerBinding.apply {
            labelText.text = TextFormatUtils.createSuperscriptSpan(
                text = expandable.header,
                superScriptText = expandable.superScript,
                superscriptColor = itemView.context.getColor(R.color.red_e21e30),
                superscriptSizeSp = itemView.context.resources.getDimensionPixelSize(R.dimen.sp_10),
                isBold = false,
            )
            // After the first bind, clicks keep the expanded state in sync through itemLayout's
            // second child, and only when itemLayout has exactly two children.
            thumbnail.isSelected = isExpanded
            mainLayout.addView(headerBinding.root)
        }

        return headerBinding.itemLayout
    }

    /**
     * Builds one section container, fills it with addLinearParams and appends it to mainLayout.
     * With both an Expandable and a header, the section's visibility follows expandable.isExpand,
     * and each header click flips that flag, so the state lives on the model object.
     */
    private fun addLinearSection(
        mainLayout: LinearLayout,
        categoryId: String,
        adType: String,
        params: List<Params>,
        expandable: Expandable?,
        itemLayout: ViewGroup?,
        isSectionAdded: Boolean
    ) {
        // inflate
        val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
        val sectionBinding: LinearLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_linear_section,
            null,
            false
        )
        addLinearParams(params, categoryId, adType, sectionBinding)
        mainLayout.addView(sectionBinding.root)

        if (expandable != null && itemLayout != null) {
            // Animated resizing of the section and of mainLayout is enabled only when
            // isSectionAdded is true.
            if (isSectionAdded) {
                sectionBinding.layoutRoot.layoutTransition.enableTransitionType(
                    LayoutTransition.CHANGING
                )
                mainLayout.layoutTransition.enableTransitionType(
                    LayoutTransition.CHANGING
                )
            }
            when (expandable.isExpand) {
                true -> setGroupExpanded(true, sectionBinding.layoutRoot)
                false -> setGroupExpanded(false, sectionBinding.layoutRoot)
            }
            itemLayout.setOnClickListener {
                expandable.isExpand = !expandable.isExpand
                when (expandable.isExpand) {
                    true -> setGroupExpanded(true, sectionBinding.layoutRoot)
                    false -> setGroupExpanded(false, sectionBinding.layoutRoot)
                }
                // If a header has, for example, three children, its selected state stays as
                // addExpandableHeader set it.
                if (itemLayout.childCount == 2) {
                    itemLayout.getChildAt(1).isSelected = expandable.isExpand
                }
            }
        }
    }

    /**
     * Toggles every direct child of the group between VISIBLE and GONE instead of hiding the group
     * itself. Only collapsing calls refreshHeight, and it does so after all children are hidden.
     */
    private fun setGroupExpanded(isExpanded: Boolean, group: ViewGroup) {
        if (isExpanded) {
            for (i in 0 until group.childCount) {
                group.getChildAt(i)?.visibility = View.VISIBLE
            }
        } else {
            for (i in 0 until group.childCount) {
                group.getChildAt(i)?.visibility = View.GONE
            }
            refreshHeight()
        }
    }

    /**
     * Fills the holder for one ad in a fixed order: the description text, then a freshly rebuilt
     * info table, then the description sections.
     */
    fun bind(
        adParams: AdParams,
        listId: String,
        categoryId: String,
        adType: String,
        adBodyCommon: AdBodyCommon
    ) {

        val body = adBodyCommon.body

        // bindLinkifiedText renders body with links that report onDescriptionLinkClick(listId). If
        // it throws any Exception, the body is shown as HTML after normalizeHtmlBreaks, with no
        // link callback.
        try {
            AppHelpers.bindLinkifiedText(
                body,
                binding.tvAdDetails,
                itemView.context
            ) {
                onAdViewListener.onDescriptionLinkClick(listId)
            }
        } catch (e: Exception) {
            binding.tvAdDetails.text = AppHelpers.htmlToSpannable(AppHelpers.normalizeHtmlBreaks(body))
        }
        binding.tvAdDetails.isLongClickable = false
        // add params
        val orderedParams = adBodyCommon.orderedParams
        // The table is cleared on every bind, unlike llDescriptionParam, so rows from an earlier
        // bind do not pile up.
        binding.tlAdInfo.removeAllViews()

        // Labels in AdConfig.hiddenLabels and "location" (ignoring case) are skipped. The list ID
        // row follows the last param, whether or not that param is shown.
        orderedParams.forEachIndexed { index, param ->
            if (!AdConfig.hiddenLabels.contains(param.label) && !"location".equals(
                    param.label,
                    true
                )
            ) {
                addInfoRow(listId, categoryId, adType, param, isListId = false)
            }
            // With three params where the last is labelled location, rows are added for the first
            // two and then the list ID row. An empty list adds no rows at all, not even the list
            // ID row.
            if (index == orderedParams.size - 1) {
                addInfoRow(listId, categoryId, adType, param, isListId = true)
            }
        }

        // add descriptionParams
        addDescriptionSections(adParams)
    }
}
