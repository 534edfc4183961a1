/*
 * Shows a building's detail page by observing the activity-scoped BuildingLandingViewModel and
 * rendering whatever it emits. Loading, success, error and nearby-property states reach
 * handleState. A success fills the header, photo pager and every section, and also asks the
 * ViewModel to fetch nearby properties, sale and let listings, and agents. Those results arrive
 * later through their own observers and are bound separately. Every view access goes through the
 * nullable binding, which onDestroyView clears, so callbacks that land after that touch nothing.
 * Links inside the HTML "about" text are swapped for clickable spans that log, track and open a
 * deep link.
 */
package com.melnotix.my.dash.ui.building

import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.melnotix.core.utils.LinkTouchListener
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.building.Agent
import com.melnotix.model.building.ApartmentDetailResponse
import com.melnotix.model.building.BuildingDetailAttributes
import com.melnotix.model.building.BuildingInfoDesc
import com.melnotix.model.building.BuildingLandingActionState
import com.melnotix.model.building.BuildingSummary
import com.melnotix.model.building.FeatureAgent
import com.melnotix.model.building.GAClickId
import com.melnotix.model.building.NearbyGroupAmenities
import com.melnotix.model.landing.PropertyLandingSaleAndLet
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.activities.WebViewActivity
import com.melnotix.my.dash.viewmodels.BuildingLandingViewModel
import app.analytics.EventLabel
import app.analytics.PageName2
import app.listing.BuildingViewTracker
import app.listing.ListingType
import app.listing.PropertyBuildingTracker
import app.resources.Logger
import app.ui.decoration.GridSpacingItemDecoration
import androidx.navigation.fragment.findNavController
import app.ui.util.IntentUtils
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils
import app.databinding3.BuildingDetailBinding
import app.databinding3.TextPairBinding
import apartment.landing.AgentAdapter
import apartment.landing.AmenityAdapter
import apartment.landing.ApartmentAttributeAdapter
import apartment.landing.BuildingSummaryAdapter
import apartment.landing.NavigationAdapter
import pl.ListAdsAdapter

/**
 * BuildingDetailFragment
 *
 * Fragment detail building (property landing).
 */
class BuildingDetailFragment : Fragment() {

    /**
     * Scoped to the host activity, so the same instance and its loaded data are shared with that
     * activity and outlive this fragment's view.
     */
    private val viewModel: BuildingLandingViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so late
     * LiveData or click callbacks do nothing once it is cleared.
     */
    private var binding: BuildingDetailBinding? = null
    private var pagerAdapter: NavigationAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Replaced with a fresh adapter on each bindSummaries call that has data.
     */
    private var summaryAdapter: BuildingSummaryAdapter? = null
    private var saleAdapter: ListAdsAdapter? = null
    private var rentAdapter: ListAdsAdapter? = null
    private var attributeAdapter: ApartmentAttributeAdapter? = null

    // region --- Lifecycle ---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BuildingDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRetry()
        setupTabs()
        // Tabs are set up before observing, so pagerAdapter already exists when a SuccessResponse
        // reaches bindTitleAndTabs and submits the image list through it.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Detaching removes the listeners the mediator registered on the TabLayout and ViewPager,
        // so neither keeps a link to the other after the view is gone.
        tabMediator?.detach()
        tabMediator = null
    }

    // endregion

    // region --- Setup ---

    private fun setupRetry() {
        // The header is shown only by showError and hidden by showContent, so in practice this tap
        // acts as a retry of the detail load.
        binding?.propertyHeader?.root?.setOnClickListener {
            viewModel.loadDetail()
        }
    }

    private fun setupTabs() {
        pagerAdapter = NavigationAdapter(findNavController())
        binding?.photoPager?.adapter = pagerAdapter

        val tab = binding?.tabLayout
        val pager = binding?.photoPager
        if (tab != null && pager != null) {
            // The tab configurer is empty, so tabs get no text or icon; the mediator only keeps
            // tab count and selection in step with the pages.
            tabMediator = TabLayoutMediator(tab, pager) { _, _ -> }
            tabMediator?.attach()
        }
    }

    private fun observeViewModel() {
        // The main state drives the page, while sale listings, let listings and agents come from
        // separate LiveData, so each section fills in on its own schedule.
        LifecycleUtils.observe(this, viewModel.liveData, ::handleState)
        LifecycleUtils.observeNonNull(this, viewModel.getSaleListings(), ::onSaleListings)
        LifecycleUtils.observeNonNull(this, viewModel.getLetListings(), ::onRentListings)
        LifecycleUtils.observeNonNull(this, viewModel.getAgentsLiveData(), ::onAgents)
    }

    // endregion

    // region --- State handling ---

    private fun handleState(state: BuildingLandingActionState) {
        // Loading hides content and shows progress; ErrorResponse hides progress and shows the
        // header but leaves contentLayout hidden from the earlier Loading; SuccessPropertyResponse
        // touches only the nearby-properties section.
        when (state) {
            is BuildingLandingActionState.Loading -> {
                binding?.progressBar?.let(ViewUtils::show)
                binding?.contentLayout?.let(ViewUtils::hide)
            }
            is BuildingLandingActionState.SuccessResponse -> {
                showContent()
                bindTitleAndTabs(state.propertyLandingResponse)
                // View tracking runs only while the fragment has a context.
                context?.let { BuildingViewTracker(it).trackBuildingViewed(state.propertyLandingResponse) }
            }
            is BuildingLandingActionState.ErrorResponse -> showError()
            is BuildingLandingActionState.SuccessPropertyResponse -> bindNearbyProperties(state)
        }
    }

    // endregion

    // region --- Section binding ---

    /**
     * Bind header, tabs dan semua section dari response detail building
     *
     * @param response ApartmentDetailResponse dari state
     */
    private fun bindTitleAndTabs(response: ApartmentDetailResponse) {
        // Each newly bound building starts at the top of the scroll view.
        binding?.scrollView?.scrollTo(0, 0)
        val attrs = response.attributes

        // The nearby-properties fetch starts only when a detail URL is known and fillPropId
        // returns a URL; its result comes back later as SuccessPropertyResponse.
        attrs?.nearbyProperties?.let { nearByProperties ->
            if (viewModel.getDetailUrl() != null) {
                viewModel.fillPropId(nearByProperties.contents)?.let { url ->
                    viewModel.loadNearbyProperties(url, nearByProperties)
                }
            }
        }

        binding?.titleText?.text = attrs?.buildingName

        // With zero or one image the tab strip is hidden; for example three images show three
        // tabs.
        if (viewModel.getImageList().size <= 1) {
            binding?.tabLayout?.let(ViewUtils::hide)
        } else {
            binding?.tabLayout?.let(ViewUtils::show)
        }

        pagerAdapter?.submitList(viewModel.getImageList())
        // The sale, rent and agent binders below only set headers and start fetches; their lists
        // are drawn when onSaleListings, onRentListings and onAgents fire.
        bindSummaries(attrs?.summary)
        bindSaleBlock(attrs?.availableUnitForSale)
        bindRentBlock(attrs?.availableUnitForRent)

        bindAbout(attrs)
        bindFacilities(attrs?.facilities)
        bindNearbyAmenities(attrs?.nearbyAmenities)
        bindFeatureAgent(attrs?.featureAgent)
        bindInfo(attrs?.info)
    }

    private fun bindNearbyProperties(response: BuildingLandingActionState.SuccessPropertyResponse) {
        // Null or empty attributes hide emptyGroup; a non-empty list gets a new adapter, the
        // optional section title, and shows emptyGroup.
        response.propertyApartmentResponse.attributes?.let { attrs ->
            if (attrs.isNotEmpty()) {
                response.nearByProperties.title?.let { binding?.eighthLabel?.text = it }
                val propertyAdapter = ApartmentAttributeAdapter()
                attributeAdapter = propertyAdapter
                binding?.thirdRecycler?.adapter = propertyAdapter
                propertyAdapter.submitList(attrs)
                binding?.emptyGroup?.let(ViewUtils::show)
            } else {
                binding?.emptyGroup?.let(ViewUtils::hide)
            }
        } ?: binding?.emptyGroup?.let(ViewUtils::hide)
    }

    /**
     * Apply title dan view all dari available_unit_for_sale
     *
     * @param section PropertyLandingSaleAndLet data
     */
    private fun bindSaleBlock(section: PropertyLandingSaleAndLet?) {
        // sectionTwo holds units for sale; bindRentBlock uses sectionOne for units for rent.
        val textPairBinding = binding?.sectionTwo?.includedHeader
        bindViewAll(textPairBinding, section) {
            PropertyBuildingTracker().trackViewAll(
                EventLabel.UNITS_FOR_SALE,
                ListingType.SELL,
            )
        }

        // fillBuildingName returning null skips the fetch, so no sale listing update follows.
        viewModel.fillBuildingName(section?.contents)?.let { url ->
            viewModel.loadListings(url, "sale")
        }
    }

    /**
     * Apply title dan view all dari available_unit_for_rent
     *
     * @param section PropertyLandingSaleAndLet data
     */
    private fun bindRentBlock(section: PropertyLandingSaleAndLet?) {
        val textPairBinding = binding?.sectionOne?.includedHeader
        bindViewAll(textPairBinding, section) {
            PropertyBuildingTracker().trackViewAll(
                EventLabel.UNITS_FOR_RENT,
                ListingType.LET,
            )
        }

        // Same as the sale block but keyed "let", which the ViewModel uses to route the result to
        // getLetListings.
        viewModel.fillBuildingName(section?.contents)?.let { url ->
            viewModel.loadListings(url, "let")
        }
    }

    private fun bindViewAll(
        textPairBinding: TextPairBinding?,
        section: PropertyLandingSaleAndLet?,
        onViewAll: () -> Unit
    ) {

        // The subtitle link is always shown. On click it tracks first, clears the cached selected
        // location, then opens the titleAction deep link with the building name filled in at click
        // time.
        textPairBinding?.apply {
            setText(section?.title)
            subtitleView.text = section?.titleAction?.label
            ViewUtils.show(subtitleView)
            ViewUtils.setSafeClickListener(subtitleView) {
                onViewAll()
                SearchQuery.clearCacheSelectedLocation(it.context)
                val deeplink = viewModel.fillBuildingName(section?.titleAction?.deeplink)
                IntentUtils.openDeepLink(it.context, deeplink)
            }
        }
    }

    private fun bindSummaries(summary: ArrayList<BuildingSummary>?) {
        // Null or empty summary hides the whole gallery group.
        if (summary.isNullOrEmpty()) {
            binding?.galleryGroup?.let(ViewUtils::hide)
            return
        }

        binding?.galleryGroup?.let(ViewUtils::show)
        summaryAdapter = BuildingSummaryAdapter()
        val spanCount = resources.getInteger(R.integer.grid_column_count)
        binding?.fourthRecycler?.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // bindSummaries can run on every SuccessResponse; adding the spacing decoration only when
        // none exists keeps spacing from stacking.
        if (binding?.fourthRecycler?.itemDecorationCount == 0) {
            binding?.fourthRecycler?.addItemDecoration(GridSpacingItemDecoration(requireContext(), R.dimen.dp_8))
        }
        binding?.fourthRecycler?.adapter = summaryAdapter
        summaryAdapter?.submitList(summary)
    }

    private fun onSaleListings(res: List<ListAd>) {
        // The observed list is copied before binding, so the adapter never holds the LiveData's
        // own list.
        bindSaleListings(res.toMutableList())
    }

    private fun onRentListings(res: List<ListAd>) {
        bindRentListings(res.toMutableList())
    }
    private fun onAgents(res: List<Agent>) {
        bindAgents(res.toMutableList())
    }

    /**
     * Render RecyclerView sale listings + section visibility
     *
     * @param listings Data dari viewModel.getSaleListings()
     */
    private fun bindSaleListings(listings: List<ListAd>) {
        // An empty result hides both the header and the section; the section is shown only once
        // listings actually exist.
        if (listings.isEmpty()) {
            binding?.sectionTwo?.includedHeader?.root?.let(ViewUtils::hide)
            binding?.sectionTwo?.root?.let(ViewUtils::hide)
            return
        }

        binding?.sectionTwo?.root?.let(ViewUtils::show)

        // A new adapter is built for each emission; the tracking callback ignores its first
        // argument and forwards the action step and search term.
        val adapter = ListAdsAdapter(listings, { _, ga4ActionStep, searchTerm ->
            PropertyBuildingTracker().trackInteraction(
                interactionType = EventLabel.UNITS_FOR_SALE,
                itemCategory = ListingType.SELL,
                actionStep = ga4ActionStep,
                integer = searchTerm,
            )
        })
        saleAdapter = adapter
        // Click-ads settings come from the current detail model and are null if no detail has
        // loaded.
        adapter.clickAdsAction = viewModel.getDetailDataModel()?.attributes?.availableUnitForSale?.clickAdsAction
        binding?.sectionTwo?.recyclerView?.adapter = adapter
    }

    /**
     * Render RecyclerView rent listings + section visibility
     *
     * @param listings Data dari viewModel.getLetListings()
     */
    private fun bindRentListings(listings: List<ListAd>) {
        // Mirrors bindSaleListings for sectionOne with rent labels and availableUnitForRent.
        if (listings.isEmpty()) {
            binding?.sectionOne?.includedHeader?.root?.let(ViewUtils::hide)
            binding?.sectionOne?.root?.let(ViewUtils::hide)
            return
        }

        binding?.sectionOne?.root?.let(ViewUtils::show)

        val adapter = ListAdsAdapter(listings, { _, ga4ActionStep, searchTerm ->
            PropertyBuildingTracker().trackInteraction(
                interactionType = EventLabel.UNITS_FOR_RENT,
                itemCategory = ListingType.LET,
                actionStep = ga4ActionStep,
                integer = searchTerm,
            )
        })
        rentAdapter = adapter
        adapter.clickAdsAction = viewModel.getDetailDataModel()?.attributes?.availableUnitForRent?.clickAdsAction
        binding?.sectionOne?.recyclerView?.adapter = adapter
    }

    private fun bindFacilities(text: String?) {
        // Blank counts as missing: "   " hides the details group just like null.
        if (text.isNullOrBlank()) {
            binding?.detailsGroup?.let(ViewUtils::hide)
        } else {
            binding?.detailsGroup?.let(ViewUtils::show)
            binding?.fifthLabel?.text = text
        }
    }

    /**
     * Bind feature agent section
     * Label dari title, agents di-fetch dari contents
     */
    private fun bindFeatureAgent(featureAgent: FeatureAgent?) {
        // The label is set even when title is null, which clears it; agents load only when
        // fillPropId yields a URL.
        binding?.thirdLabel?.text = featureAgent?.title
        val target = viewModel.fillPropId(featureAgent?.contents)
        target?.let { viewModel.loadAgents(it) }
    }

    private fun bindAgents(items: List<Agent>) {
        // loadingGroup is hidden for an empty result and shown only after a non-empty adapter is
        // attached.
        if (items.isEmpty()) {
            binding?.loadingGroup?.let(ViewUtils::hide)
            return
        }
        val adapter = AgentAdapter(items)
        binding?.firstRecycler?.adapter = adapter
        binding?.loadingGroup?.let(ViewUtils::show)
    }

    private fun bindAbout(attrs: BuildingDetailAttributes?) {
        // priceGroup follows blankness, but setHtmlText still renders and shows the label for a
        // non-null blank description.
        if (attrs?.about?.propertyDescription.isNullOrBlank()) {
            binding?.priceGroup?.let(ViewUtils::hide)
        } else {
            binding?.priceGroup?.let(ViewUtils::show)
        }
        setHtmlText(binding?.secondLabel, attrs?.about?.propertyDescription)
        // Posting defers the check until after layout, when lineCount and layout reflect the new
        // text; checking right away could see stale values.
        binding?.secondLabel?.post { updateAboutReadMore() }
        setupAboutReadMore()
        bindMap(attrs)
    }

    /**
     * Render RecyclerView amenities + label section visibility
     *
     * @param amenities NearbyGroupAmenities data
     */
    private fun bindNearbyAmenities(amenities: NearbyGroupAmenities?) {
        // A null group returns without touching featuresGroup, while a present group with no
        // amenities hides it.
        if (amenities == null) {
            return
        }
        if (amenities.amenities.isNullOrEmpty()) {
            binding?.featuresGroup?.let(ViewUtils::hide)
            return
        }

        // An empty header keeps whatever text the label already had.
        amenities.header?.let {
            if (it.isNotEmpty()) {
                binding?.seventhLabel?.text = it
            }
        }

        amenities.amenities?.let {
            val adapter = AmenityAdapter(it)
            binding?.secondRecycler?.adapter = adapter
            binding?.featuresGroup?.let(ViewUtils::show)
        }
    }

    /**
     * Bind info building dari infoDesc
     */

    private fun bindInfo(desc: BuildingInfoDesc?) {
        // Blank info returns early and leaves mapLayout's visibility as it was.
        if (desc?.infoDesc.isNullOrBlank()) {
            return
        }
        binding?.mapLayout?.let(ViewUtils::show)
        binding?.fourthLabel?.text = desc?.infoDesc
    }

    private fun bindMap(attrs: BuildingDetailAttributes?) {
        val latitude = attrs?.latitude
        val longitude = attrs?.longitude
        // A 0.0 coordinate counts as missing; for example latitude 0.0 with longitude 101.7 hides
        // the map footer and divider.
        if (attrs == null || latitude == null || longitude == null || latitude == 0.0 || longitude == 0.0) {
            binding?.footerLayout?.let(ViewUtils::hide)
            binding?.bottomDivider?.let(ViewUtils::hide)
        } else {
            binding?.footerLayout?.let(ViewUtils::show)
            binding?.bottomDivider?.let(ViewUtils::show)
            setupMapClick(attrs)
        }
    }
    // endregion

    private fun showError() {
        // contentLayout is not touched here, so its current visibility stays.
        binding?.progressBar?.let(ViewUtils::hide)
        binding?.propertyHeader?.root?.let(ViewUtils::show)
    }

    private fun showContent() {
        binding?.progressBar?.let(ViewUtils::hide)
        binding?.contentLayout?.let(ViewUtils::show)
        binding?.propertyHeader?.root?.let(ViewUtils::hide)
    }

    private fun setHtmlText(textView: TextView?, htmlText: String?) {
        // Null HTML changes nothing, so the view keeps its previous text and visibility.
        htmlText?.let {
            val sequence: CharSequence =
                HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
            // fromHtml output is copied into a builder so its URL spans can be replaced in place.
            val strBuilder = SpannableStringBuilder(sequence)
            val urls: Array<URLSpan> = strBuilder.getSpans(
                0,
                sequence.length,
                URLSpan::class.java,
            )

            for (span in urls) replaceUrlSpan(strBuilder, span)

            // Trimming drops leading and trailing whitespace, such as line breaks that block tags
            // add at the end.
            textView?.text = strBuilder.trim()
            val touchListener = LinkTouchListener(strBuilder)
            textView?.setOnTouchListener(touchListener)
            textView?.let(ViewUtils::show)
        }
    }

    private fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // The new span reuses the link's exact start, end and flags, so it covers the same
        // characters.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val click: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A click logs the URL, records analytics from its ga_click_id, then opens it as a
                // deep link.
                Logger.log(span.url)
                trackAboutDescription(span.url)
                IntentUtils.openDeepLink(widget.context, span.url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Without a context the span keeps the default link drawing from super.
                context?.getColor(R.color.blue_1e88e5)?.let {
                    ds.color = it
                    ds.isUnderlineText = true
                }
            }
        }
        strBuilder.setSpan(click, start, end, flags)
        // Removing the original span leaves the custom click handler as the only link action on
        // that text.
        strBuilder.removeSpan(span)
    }

    private fun trackAboutDescription(url: String) {
        // The URL's ga_click_id is matched against the detail's gaClickIdList; with no match
        // gaClick is null and the interaction type resolves to null.
        val gaId = getGaClickId(url)

        val detail = viewModel.getDetailDataModel()
        val gaClickIdList = detail?.attributes?.gaClickIdList

        // If several entries share an id, the first one wins.
        val gaClick = gaClickIdList?.firstOrNull { item ->
            item.id == gaId
        }

        PropertyBuildingTracker().trackBuildingName(
            screenName = PageName2.BUILDING_PAGE,
            interactionType = gaClick.toSearchType(),
            buildingName = viewModel.getDetailDataModel()?.attributes?.buildingName,
            description = EventLabel.ABOUT_DESCRIPTION,
        )
        PropertyBuildingTracker().trackGaClick(gaClick)
    }

    private fun getGaClickId(url: String): String {
        val sanitizer = UrlQuerySanitizer()
        // UrlQuerySanitizer drops parameters it has no registration for unless unregistered ones
        // are allowed, and none are registered here.
        sanitizer.setAllowUnregisteredParamaters(true)
        sanitizer.parseUrl(url)

        // For example "...?ga_click_id=building_region_1" yields "building_region_1", which
        // toSearchType maps to the region search type.
        return sanitizer.getValue("ga_click_id") ?: ""
    }

    private fun GAClickId?.toSearchType(): EventLabel? {
        val id = this?.id ?: return null
        // Substring checks run in this order, so the first match wins; an id containing both
        // "region" and "ads_sale" maps to region.
        return when {
            "region" in id -> EventLabel.SEARCH_TYPE_BUILDING_REGION
            "subarea" in id -> EventLabel.SEARCH_TYPE_BUILDING_SUBAREA
            "ads_sale" in id -> EventLabel.SEARCH_TYPE_BUILDING_ADS_SALE
            "ads_rent" in id -> EventLabel.SEARCH_TYPE_BUILDING_ADS_RENT
            else -> {
                null
            }
        }
    }

    private fun setupAboutReadMore() {
        binding?.firstLabel?.setOnClickListener { toggleAbout() }
    }

    private fun updateAboutReadMore() {
        // Zero lines means the text is not laid out or is empty, and the read-more label is left
        // as it was.
        val lines = binding?.secondLabel?.lineCount ?: 0
        if (lines > 0) {
            val layout = binding?.secondLabel?.layout
            if (layout != null) {
                // The last visible line shows no ellipsis when the text fits, so read more is
                // hidden; otherwise the label stays visible.
                val ellipsis = layout.getEllipsisCount(lines - 1)
                if (ellipsis == 0) {
                    binding?.firstLabel?.let(ViewUtils::hide)
                }
            }
        }
    }

    private fun toggleAbout() {
        val about = requireView().findViewById<AppCompatTextView>(R.id.tvAboutValue)
        // A maxLines of 8 is the collapsed state and anything else counts as expanded. Expanding
        // is tracked; collapsing scrolls back to the top of tabContentOne.
        if (about.maxLines == 8) {
            PropertyBuildingTracker().trackReadMore(viewModel.getDetailDataModel())
            about.maxLines = Int.MAX_VALUE
            val btn = requireView().findViewById<AppCompatTextView>(R.id.tvAboutReadMore)
            btn?.text = getString(R.string.show_less)
        } else {
            about.maxLines = 8
            val btn = requireView().findViewById<AppCompatTextView>(R.id.tvAboutReadMore)
            btn?.text = getString(R.string.read_more)
            binding?.tabContentOne?.root?.top?.let { y -> binding?.scrollView?.smoothScrollTo(0, y) }
        }
    }

    private fun setupMapClick(attrs: BuildingDetailAttributes?) {
        // Without a footer view no listener is installed.
        val footer = binding?.footerLayout ?: return
        ViewUtils.setSafeClickListener(footer) {
            val lat = attrs?.latitude
            val lon = attrs?.longitude
            // Coordinates are checked again at click time from the captured attrs, so a 0.0 or
            // null value opens nothing.
            if (attrs == null || lat == null || lon == null || lat == 0.0 || lon == 0.0) return@setSafeClickListener

            val buildingName = viewModel.getDetailDataModel()?.attributes?.buildingName
            PropertyBuildingTracker().trackShowMap(buildingName)

            // For example latitude -6.2 and longitude 106.8 give query=-6.2,106.8, which opens in
            // WebViewActivity through the externalUrl extra.
            val url = "https://www.google.com/maps/search/?api=1&query=$lat,$lon"
            startActivity(
                Intent(it.context, WebViewActivity::class.java).also { i ->
                    i.putExtra("externalUrl", url)
                },
            )
        }
    }
}
