/*
 * Binds one home-page section into a row with a three-column grid of entries, a title, an optional
 * subtitle and an optional underlined link. bind first makes sure the nested grid adapter exists.
 * It then hides the optional views, clears the old click listener and pushes the item and its
 * derived section list through data binding. Finally it overrides the views from the item's
 * attributes. A click on the link goes to handleHelperTitleClick, which reports the GTM tag
 * through the view model and then opens a deeplink or a URL.
 */
package app.dashboard.adapter

import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TitleListRandomBinding
import app.ui.util.ViewUtils
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.homepage.Attributes
import com.melnotix.model.homepage.Data
import com.melnotix.model.homepage.getListSectionRandom
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import app.favourite.AppUtils
import homepage.ui.HomeSectionAdapter
import links.LinkOpener
import text.StringUtils

class HomeSectionViewHolder(private val binding: TitleListRandomBinding) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var adapter: HomeSectionAdapter

    private fun setupAdapter(sectionData: Data, viewModel: HomePageViewModel, disposeBag: DisposeBag) {
        // The grid and its adapter are created only on the first bind of this holder; later binds
        // reuse them, so the layout manager and adapter are not rebuilt while scrolling.
        if (!::adapter.isInitialized) {
            binding.recyclerView.apply {
                val layoutManager = GridLayoutManager(context, 3)
                setLayoutManager(layoutManager)
            }
            adapter = HomeSectionAdapter(
                newHomePageViewModel = viewModel,
                bag = disposeBag,
                data = sectionData
            )
            binding.recyclerView.adapter = adapter
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            binding.recyclerView.isNestedScrollingEnabled = false
        }
    }

    fun bind(item: Data, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        setupAdapter(item, newHomePageViewModel, bag)
        // Reset the optional views on every bind, because a recycled holder may still show the
        // link, listener or subtitle of the section it held before.
        binding.learnMoreText.visibility = View.GONE
        binding.learnMoreText.setOnClickListener(null)
        binding.subTitle.visibility = View.GONE
        binding.setData(item)
        val fillSection = getListSectionRandom(item)
        binding.setSections(fillSection)
        // Applies the data-binding values at once rather than on the next frame, so the manual
        // view changes below are made after them and are not replaced.
        binding.executePendingBindings()

        item.attributes?.let { attributes ->
            attributes.bgColor?.let { bgColor ->
                if (bgColor.isNotEmpty()) {
                    binding.rootLayout.setBackgroundColor(Color.parseColor(bgColor))
                }
            }

            attributes.helperTitle?.let { helperTitle ->
                val text = helperTitle.text
                // A helper title with a null or empty text leaves the link hidden and with no
                // click listener.
                if (!text.isNullOrEmpty()) {
                    binding.learnMoreText.apply {
                        setText(text)
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        ViewUtils.show(this)
                    }
                    binding.learnMoreText.setOnClickListener {
                        // Handle helper title click events
                        handleHelperTitleClick(attributes, newHomePageViewModel, this, it)
                    }
                }
            }
            // titleHtml takes priority over title; it is also trimmed and aligned to the bottom of
            // the view.
            if (attributes.titleHtml.isNullOrEmpty()) {
                attributes.title?.let { title ->
                    binding.sectionTitle.text = AppUtils.fromHtml(title)
                }
            } else {
                binding.sectionTitle.apply {
                    text = AppUtils.fromHtml(attributes.titleHtml).trim()
                    gravity = Gravity.BOTTOM
                }
            }

            attributes.subTitle?.let { subtitle ->
                if (subtitle.isNotEmpty()) {
                    binding.subTitle.apply {
                        text = AppUtils.fromHtml(subtitle)
                        ViewUtils.show(this)
                    }
                }
            }
        }
    }

    private fun handleHelperTitleClick(
        attributes: Attributes,
        viewModel: HomePageViewModel,
        viewHolder: HomeSectionViewHolder,
        view: View
    )  {
        attributes.helperTitle?.tagGTM?.let { tagGTM ->
            viewModel.trackGtmEvent(tagGTM)
        }

        // The GTM event is sent before any navigation. A non-empty deeplink wins over mobileUrl;
        // for example, deeplink "" with a set mobileUrl opens the URL. If both are null or empty,
        // nothing opens.
        if ((attributes.helperTitle?.deeplink?.length ?: 0) > 0) {
            viewModel.openDeepLink(
                context = viewHolder.itemView.context,
                deeplink = attributes.helperTitle?.deeplink ?: ""
            )
        } else if ((attributes.helperTitle?.mobileUrl?.length ?: 0) > 0) {
            LinkOpener.openUrl(
                context = viewHolder.itemView.context,
                uri = Uri.parse(attributes.helperTitle?.mobileUrl)
            )
        }
    }
}
