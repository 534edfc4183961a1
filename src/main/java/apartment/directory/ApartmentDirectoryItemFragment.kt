/*
 * Shows a paged list of apartment items under a breadcrumb trail and a title that includes the
 * result count. The view models come from the activity, so their state is shared with anything
 * else that asks the activity for them. In ApartmentDirectoryViewModel, the landing items start a
 * single search, meta drives the title, breadcrumbs and empty state, and paging data feeds the
 * adapter. FilterViewModel2's filter values fill the breadcrumb placeholders and the analytics.
 * The adapter's refresh load state then switches between the progress bar and the list group.
 */
package apartment.directory

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.landing.apartment.ApartmentBreadcrumb
import com.melnotix.model.landing.apartment.Meta
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModel
import com.melnotix.my.dash.viewmodels.FilterViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.databinding3.ApartmentDirectoryBinding
import app.analytics2.ApartmentAnalyticsTracker
import app.analytics2.PropertyAnalytics
import apartment.landing2.ApartmentAttributeAdapter
import app.ui.util.ViewUtils
import app.profile.adapter.RetryLoadStateAdapter
import androidx.navigation.fragment.findNavController

class ApartmentDirectoryItemFragment : Fragment(R.layout.fragment_apartment_directory) {

    /**
     * Scoped to the activity rather than the fragment, so the same instance and its loaded data
     * outlive this fragment's view.
     */
    private val apartmentViewModel: ApartmentDirectoryViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        },
        extrasProducer = {
            requireActivity().defaultViewModelCreationExtras
        }, factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        }
    )

    /**
     * Gives the filterValues map, keyed by filter name; an entry's id and name are read for
     * breadcrumb labels and analytics.
     */
    private val searchViewModel: FilterViewModel2 by viewModels(
        ownerProducer = {
            requireActivity()
        },
        extrasProducer = {
            requireActivity().defaultViewModelCreationExtras
        }, factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        }
    )

    private var binding: ApartmentDirectoryBinding? = null
    private var scope: CoroutineScope? = null
    private var adapter: ApartmentAttributeAdapter? = null
    /**
     * Makes sure searchItems runs once for each fragment instance; it is not reset in
     * onDestroyView, so a recreated view does not start the search again.
     */
    private var directoryLoaded = false

    companion object {
        fun createInstance() = ApartmentDirectoryItemFragment()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaced in onViewCreated, because onDestroyView cancels the scope and a recreated view
        // needs a live one.
        scope = CoroutineScope(Dispatchers.Main)
    }

    override fun onDestroyView() {
        scope?.cancel()
        // Detaches the adapter from the RecyclerView before the references are dropped, so the
        // destroyed view does not keep the adapter.
        binding?.recyclerView?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ApartmentDirectoryBinding.bind(view)
        scope = CoroutineScope(Dispatchers.Main)
        // setupView must run before observeViewModels so the adapter exists when paging data
        // arrives; otherwise the safe call in searchResultObserver would silently drop that data.
        setupView()
        observeViewModels()
    }

    private fun observeViewModels() {
        apartmentViewModel.getDynamicItemsLiveData().observe(viewLifecycleOwner) {
            dynamicDataObserver(it)
        }
        apartmentViewModel.getMeta().observe(viewLifecycleOwner) {
            breadCrumbDataObserver(it)
        }
        apartmentViewModel.getApartmentAttributes().observe(viewLifecycleOwner) {
            searchResultObserver(it)
        }
    }

    /**
     * The search only starts once a "directory_list" item with attributes shows up; until then,
     * each emission tries again. The launched block runs later on Main, so the breadcrumbs below
     * render before the search starts.
     */
    private fun dynamicDataObserver(items: List<PropertyLandingDynamic>) {
        if (directoryLoaded) return

        scope?.launch {
            val directoryDynamic = items.firstOrNull {
                it.type == "directory_list"
            }
            directoryDynamic?.attributes?.let { attr ->
                val url = attr.contentsUrl
                val limit = attr.appPageLimit
                apartmentViewModel.searchItems(url, limit)
                directoryLoaded = true
            }
        }

        // Read from the LiveData's current value, not from the items parameter.
        val breadCrumbDynamic = apartmentViewModel.getDynamicItemsLiveData().value?.firstOrNull {
            it.type == "breadcrumb"
        }
        renderBreadcrumbs(breadCrumbDynamic)
    }

    private fun breadCrumbDataObserver(meta: Meta?) {
        binding?.container?.let { ViewUtils.hide(it) }
        binding?.group?.let { ViewUtils.show(it) }
        meta?.let {
                val breadCrumbDynamic = apartmentViewModel.getDynamicItemsLiveData().value?.firstOrNull {
                it.type == "breadcrumb"
            }

            var title = breadCrumbDynamic?.attributes?.title?.let {
                 // A missing total counts as 0. For example, "{total} units" with a total of 12
                 // becomes "<b>12</b> units", rendered bold through htmlToSpannable.
                 val replaceString = "<b>${meta?.total ?: 0}</b>"
                 it.replace("{total}", replaceString)
            }

            // Each breadcrumb placeholder that appears in the title is replaced by its resolved
            // label, and by an empty string when no label resolves. For example, "{location}"
            // becomes the selected subarea name.
            breadCrumbDynamic?.attributes?.appBreadcrumbItems?.forEach { breadcrumb ->
                val placeholder = breadcrumb.value
                if (placeholder != null && !placeholder.isBlank()) {
                    val resolvedLabel = resolveBreadcrumbLabel(breadcrumb)
                    title = title?.replace(placeholder, resolvedLabel ?: "")
                }
            }

            binding?.errorText?.text = AppHelpers.htmlToSpannable(title)
           renderBreadcrumbs(breadCrumbDynamic)

            if ((it.total ?: 0) == 0) {
                binding?.container?.let { ViewUtils.show(it) }
                binding?.group?.let { ViewUtils.hide(it) }
            }

            val analytics = PropertyAnalytics()
            val context = context
            // Meta's page is reported plus one, so a page of 0 is tracked as page 1.
            val page = it.page + 1
            val url = apartmentViewModel.getCurrentUrl()
            analytics.trackListingPageView(
                context = context,
                page = page,
                totalAds = it.total,
                keyword = url,
                type = searchViewModel.filterValues.value?.get(
                    "property_type")?.name,
                selectedFilters = searchViewModel.filterValues.value
            )
        }
    }

    private fun resolveBreadcrumbLabel(breadcrumb: ApartmentBreadcrumb): String? {
        // Takes the name inside the first pair of braces, so "{location}" gives "location"; a
        // value without braces gives null.
        val param =
            Regex("\\{(.*?)\\}").find(breadcrumb.value ?: "")?.groupValues?.get(1)

        return when {
            // Uses the subarea name only when both subarea and region are selected; otherwise it
            // uses the breadcrumb's own label.
            param.equals("location")  -> {
                if (searchViewModel.filterValues.value?.containsKey("subarea") == true
                    && searchViewModel.filterValues.value?.containsKey("region") == true) {
                    searchViewModel.filterValues.value?.get("subarea")?.name
                } else {
                    breadcrumb.label
                }
            }

            // A selected filter value is only used when it has an id.
            else -> if (searchViewModel.filterValues.value?.get(param)?.id == null) {
                breadcrumb.label
            } else {
                searchViewModel.filterValues.value?.get(param)?.name
                    ?: breadcrumb.label
            }
        }
    }

    private fun searchResultObserver(filterResult: PagingData<ApartmentAttribute>) {
        // Passing the view lifecycle lets the adapter replace earlier paging data and stop when
        // the view is destroyed.
        adapter?.submitData(
            viewLifecycleOwner.lifecycle,
            filterResult
        )
    }

    /**
     * Builds the trail into emptyText, with labels separated by a right-arrow icon. For items A, B
     * and C the result is "A", three spaces, "B", three spaces, "C", with the last space of each
     * separator's first three drawn as the arrow.
     */
    private fun renderBreadcrumbs(breadCrumbDynamic: PropertyLandingDynamic?) {
        val breadcrumbs = breadCrumbDynamic?.attributes?.appBreadcrumbItems
        val spannableStringBuilder = SpannableStringBuilder()
        breadcrumbs?.forEachIndexed { index, breadcrumb ->
            val placeholder = breadcrumb.value
            if (placeholder != null && !placeholder.isBlank()) {
                val resolvedLabel = resolveBreadcrumbLabel(breadcrumb)
                spannableStringBuilder.append(resolvedLabel ?: breadcrumb.label)
            } else {
                spannableStringBuilder.append(breadcrumb.label)
            }

            // Separators are added only between items, not after the last one.
            if (index != breadcrumbs.size - 1) {
                spannableStringBuilder.append("   ")
                val imageSpan = view?.context?.let {
                    ImageSpan(
                        it,
                        R.drawable.ic_right_black_arrow,
                        ImageSpan.ALIGN_BASELINE
                    )
                }
                // The span covers only the last space just appended, so the icon takes that one
                // character's place.
                spannableStringBuilder.setSpan(
                    imageSpan,
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    0
                )
                spannableStringBuilder.append("   ")
            }
        }
        binding?.emptyText?.text = spannableStringBuilder
    }

    private fun setupView() {
        adapter = ApartmentAttributeAdapter(
            findNavController(),
            tagBrazeOnBuildingClicked = {
                onApartmentAttributes(it)
            }
        )

        // The footer adapter shows the append load state and calls adapter.retry to reload after a
        // failure.
        val concatAdapter = adapter?.withLoadStateFooter(
            RetryLoadStateAdapter(
                retry = {
                    adapter?.retry()
                }
            )
        )

        binding?.recyclerView?.adapter = concatAdapter

        // Collects only while the view is started. Because distinctUntilChangedBy keys on refresh,
        // handleLoadState runs on refresh changes and not on append or prepend changes.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter?.loadStateFlow
                ?.distinctUntilChangedBy { it.refresh }
                ?.collect {
                    handleLoadState(it)
                }
        }
    }

    private fun onApartmentAttributes(items:  List<ApartmentAttribute>){
        // Tracks nothing when the fragment is detached and context is null.
        context?.let {
            val myAdAnalytics = ApartmentAnalyticsTracker(it)
            myAdAnalytics.trackViewed(items)
        }
    }

    /**
     * Sends no dialog; it tracks a search view with the loaded snapshot items and the current
     * filters. It skips tracking when there is no current URL and no filter is set.
     */
    private fun showFilterDialog() {
        context?.apply {
            if (apartmentViewModel.getCurrentUrl().isNullOrBlank() && searchViewModel.filterValues.value.isNullOrEmpty()) return
            val filterAnalytics = ApartmentAnalyticsTracker(this)
            filterAnalytics.trackSearchViewed(
                adapter?.snapshot()?.items,
                searchViewModel.filterValues.value,
            )
        }
    }

    private fun handleLoadState(loadStates: CombinedLoadStates) {
        // NotLoading means a refresh has finished. Any other refresh state, errors included, hides
        // the group and shows the progress bar.
        if (loadStates.refresh is LoadState.NotLoading) {
            val totalSize = apartmentViewModel.getMeta().value?.total ?: 0
            // The group is shown only for a positive meta total, so an empty result keeps the
            // empty container shown by breadCrumbDataObserver.
            if (totalSize > 0) {
                binding?.group?.let { ViewUtils.show(it) }
            }

            binding?.progressBar?.let { ViewUtils.hide(it) }
            // Scrolling to the top means each refreshed result set starts at its first item.
            binding?.recyclerView?.scrollToPosition(0)

            // Track the loaded search results.
            showFilterDialog()
        } else {
            binding?.group?.let { ViewUtils.hide(it) }
            binding?.progressBar?.let { ViewUtils.show(it) }
        }
    }
}
