/*
 * Shows one checklist entry of a certified ad: an optional icon loaded with Glide and HTML text
 * whose links open through LinkOpener.
 */
package app.adview.holder

import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import com.melnotix.model.adview.badge.CheckList
import links.LinkOpener
import app.databinding3.CertifiedAdViewBinding

class CheckListViewHolder(
    private val binding: CertifiedAdViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CheckList?) {
        // Hidden first so a recycled holder shows no icon when the new item has none. A null item
        // leaves the previous text in place.
        ViewUtils.hide(binding.ivIcon)
        if (item?.icon?.isNotEmpty() == true) {
            Glide.with(itemView.context)
                .load(item.icon)
                .into(binding.ivIcon)
            ViewUtils.show(binding.ivIcon)
        }
        item?.text?.let {
            InsertAdHelper.setHtmlWithLinks(binding.tvText, it, object : CheckFlagListener {
                // Flag changes are ignored; only onEnabledChanged opens the given url.
                override fun onFlagChanged(url: String, flag: Boolean) {

                }

                override fun onEnabledChanged(url: String, enabled: Boolean) {
                    LinkOpener.openUrl(itemView.context, url.toUri())
                }
            }, false
            )
        }
    }
}
