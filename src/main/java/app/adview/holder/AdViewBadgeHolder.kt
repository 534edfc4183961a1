/*
 * Renders one badge entry into a RecyclerView row. The row can hold a composed badge or a plain
 * image, an HTML body with tappable links, a checklist fed to a nested adapter, and an optional
 * icon and label that both report taps to the AdViewListener. Each bind first hides every optional
 * view, then shows only those whose data is present, so a recycled row never keeps views from the
 * item it showed before. The checklist adapter is created once per holder and attached in init, so
 * later binds only submit new lists to it.
 */
package app.adview.holder

import ad.view.adapter.CheckListAdapter
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdViewBadgeBinding
import app.favourite.bindBadge
import app.favourite.setBadgeImage
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.badge.BadgeItem
import listener.AdViewListener
import links.LinkOpener

/**
 * Keeps the binding and listener for the holder's lifetime; the listener receives badge taps along
 * with the item and ad params passed to bind.
 */
class AdViewBadgeHolder(
    private val binding: AdViewBadgeBinding,
    private val listener: AdViewListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One nested adapter per holder, reused across binds, so the checklist RecyclerView keeps the
     * same adapter while submitList replaces its rows.
     */
    private val badgeAdapter = CheckListAdapter()

    init {
        binding.rvCheckList.adapter = badgeAdapter
    }

    /**
     * A null item leaves the row with every optional view hidden; adParams is never read here and
     * is only handed back to the listener on taps.
     */
    fun bind(item: BadgeItem?, adParams: AdParams?) {
        // Must run first: the show calls below only turn views on, so without this reset a row
        // recycled from an item with a checklist would still show it for an item without one.
        hideAllViews()
        if (item != null) {
            /**
             * Show the composed badge if present, otherwise fall back to the badge image
             */
            item.badgeComposed?.let {
                ViewUtils.show(binding.includedBinding.root)
                binding.includedBinding.bindBadge(itemView.context, it)
            } ?: run {
                // Only reached when badgeComposed is null; if badgeImage is null too, no badge is
                // drawn.
                item.badgeImage?.let {
                    binding.ivBadge.setBadgeImage(itemView.context, it)
                }
            }

            /**
             * Body displays the text and the checklist
             */
            item.body?.let {
                it.text?.let { text ->
                    if (text.isNotEmpty()) {
                        // Empty text is skipped so tvBody stays hidden rather than showing a blank
                        // line; link taps inside the HTML come back through the CheckFlagListener
                        // below.
                        InsertAdHelper.setHtmlWithLinks(
                            binding.tvBody,
                            text,
                            object : CheckFlagListener {
                                override fun onFlagChanged(url: String, fromFlagSection: Boolean) {
                                    // Nothing to do for this badge text
                                }

                                // Opens the tapped link in the HTML body; fromFlagSection is
                                // ignored.
                                override fun onEnabledChanged(url: String, fromFlagSection: Boolean) {
                                    LinkOpener.openUrl(itemView.context, Uri.parse(url))
                                }
                            },
                            false
                        )
                        ViewUtils.show(binding.tvBody)
                    }
                }

                // A non-null but empty checklist still shows rvCheckList, just with no rows.
                it.checklist?.let { checkList ->
                    badgeAdapter.submitList(checkList)
                    ViewUtils.show(binding.rvCheckList)
                }
            }

            item.link?.let {
                it.icon?.let { icon ->
                    if (icon.isNotEmpty()) {
                        Glide.with(itemView.context)
                            .load(icon)
                            .into(binding.ivInspectionReportIcon)
                        // Icon and label share one callback, so tapping either one reports the
                        // same item and adParams.
                        binding.ivInspectionReportIcon.setOnClickListener {
                            listener.onBadgeClick(item, adParams)
                        }
                        // Visibility is set on the group, not on ivInspectionReportIcon alone.
                        ViewUtils.show(binding.groupIcon)
                    }
                }

                // Checked independently of the icon, so a link with a label but an empty or null
                // icon still shows tvInspectionReport.
                it.label?.let { label ->
                    if (label.isNotEmpty()) {
                        val secondaryText = binding.tvInspectionReport
                        ViewUtils.show(secondaryText)
                        binding.tvInspectionReport.text = label
                        binding.tvInspectionReport.setOnClickListener {
                            listener.onBadgeClick(item, adParams)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists every optional view that bind may show; a new optional view must be hidden here too,
     * or it will carry over between recycled rows.
     */
    private fun hideAllViews() {
        ViewUtils.hide(binding.includedBinding.root)
        ViewUtils.hide(binding.ivBadge)
        ViewUtils.hide(binding.tvBody)
        ViewUtils.hide(binding.rvCheckList)
        ViewUtils.hide(binding.groupIcon)
        ViewUtils.hide(binding.tvInspectionReport)
    }
}
