/*
 * Shows live search suggestions while a keyword is typed and a list of saved recent searches when
 * the keyword is empty, all driven by states from a view model shared with the host activity.
 * onViewCreated builds the adapters from the fragment arguments and then observes the view model,
 * and searchSuggestionObserver routes each state to the matching update. A keyword of two or more
 * characters requests suggestions, and an empty keyword requests the recent list. Picking a
 * suggestion or a recent item records analytics and posts CloseSearchView back to the view model.
 * The two lists are owned here and handed to the adapters by reference, so they are changed in
 * place and then notified.
 */
package com.melnotix.my.dash.ui.list.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ui.adapters.RecentSearchAdapter
import ui.adapters.SearchSuggestionAdapter
import analytics.onProceedSearch
import com.google.gson.Gson
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchFilterData
import com.melnotix.model.listing.search.SearchSuggestionData
import com.melnotix.model.listing.search.SearchSuggestionResponse
import com.melnotix.model.listing.search.SearchSuggestionState
import com.melnotix.model.listing.search.SearchSuggestionState.CloseSearchView
import com.melnotix.model.listing.search.SearchSuggestionState.CurrentSearchKeyword
import com.melnotix.model.listing.search.SearchSuggestionState.DirectSearch
import com.melnotix.model.listing.search.SearchSuggestionState.SuccessDeleteAll
import com.melnotix.model.listing.search.SearchSuggestionState.SuccessDeleteByPosition
import com.melnotix.model.listing.search.SearchSuggestionState.SuccessFetchRecentSearch
import com.melnotix.model.listing.search.SearchSuggestionState.SuccessSearchSuggestion
import com.melnotix.my.R
import com.melnotix.my.dash.ui.landing.PropertyLandingActivity
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel
import app.databinding3.FragmentSearchBinding
import app.ui.util.ViewUtils.hide
import app.ui.util.highlightKeyword
import app.ui.util.ViewUtils.show
import flags.SearchFlag
import org.json.JSONObject
import analytics.search.SearchAnalytics

class SearchFragment : Fragment() {
    private lateinit var binding: FragmentSearchBinding

    /**
     * Nullable because recentAdapter is only built for the "v2" source, so recent-list
     * notifications through ?. do nothing for other sources.
     */
    private var suggestionAdapter: SearchSuggestionAdapter? = null
    private var recentAdapter: RecentSearchAdapter? = null

    /**
     * Size of the last suggestion response, not counting the header row. It is reset to 0 when an
     * item is picked and checked when the keyword is cleared.
     */
    private var suggestionCount: Int = 0
    private var currentKeyword: String? = null
    private var category: String? = null
    private var navigationFrom: String = "v2"
    /**
     * Last non-empty keyword. While it is non-blank, an empty keyword means the user typed and
     * then cleared the field.
     */
    private var searchText: String = ""

    private val suggestions = ArrayList<SearchSuggestionData>()
    private val recentSearches = ArrayList<SearchData>()

    /**
     * Activity-scoped, so the states observed here are shared with the host activity and other
     * fragments of the same activity.
     */
    private val viewModel: SearchSuggestionViewModel by activityViewModels()

    private fun clearRecentSearches() {
        recentSearches.clear()
    }

    /**
     * Resets the typing state, tags analytics as a recent search, stores the item again, then
     * closes the search view with it.
     */
    private fun onAddRecentSearchClick(searchData: SearchData) {
        searchText = ""
        suggestionCount = 0

        SearchAnalytics.setSuggestionShown(false)
        SearchAnalytics.setSearchType("recent")

        viewModel.addRecentSearch(searchData)
        onProceedSearch()
        viewModel.setState(CloseSearchView(searchData, true))
    }

    /**
     * A non-empty keyword switches to suggestion mode. An empty one goes back to the recent list.
     */
    private fun applySearchKeyword(keyword: String) {
        if (keyword.isNotEmpty()) {
            searchText = keyword
            currentKeyword = keyword
            showSuggestionsView()

            val title = getString(R.string.suggestion_title, keyword)
            binding.tvEmpty.text = title
            val sbTitle = StringBuilder(title)

            // With a category set, the title with " <category>" appended is passed to
            // highlightKeyword, which marks the part matching the suggestion_in string plus the
            // category in grey.
            category?.let {
                sbTitle.append(" ").append(it).apply {
                    context?.let { context ->
                        binding.tvEmpty.highlightKeyword(
                            context = context,
                            inputPhrase = sbTitle.toString(),
                            regexKeyword = getString(R.string.suggestion_in) + " " + it,
                            colorResId = R.color.grey_949494,
                        )
                    }
                }
            }

            // Example: "a" only hides the list, while "ab" fetches suggestions.
            if (keyword.length >= 2) {
                // Copies the global search params without any key equal to "q" ignoring case (so
                // "Q" is dropped too), then sets q to the keyword. This leaves
                // SearchQuery.searchParams unchanged and keeps a single q.
                val filterParams = SearchQuery.searchParams.filter {
                    !it.key.equals(
                        "q",
                        ignoreCase = true,
                    )
                }.toMutableMap<String?, Any?>()
                filterParams["q"] = keyword
                viewModel.fetchSearchSuggestions(navigationFrom, filterParams)
            } else {
                hide(binding.rvSuggestion)
            }
        } else {
            // Runs only after a keyword was typed. searchText and suggestionCount reset only if
            // the last response had at least one suggestion and SearchFlag is off.
            if (!searchText.isBlank()) {
                if (suggestionCount > 0 && !SearchFlag.isEnabled()) {
                    val gson = Gson()
                    val catData = if (SearchQuery.selectedCategory != null) {
                        JSONObject(gson.toJson(SearchQuery.selectedCategory))
                    } else {
                        JSONObject()
                    }
                    val locData = if (SearchQuery.getSelectedLocation() != null) {
                        JSONObject(gson.toJson(SearchQuery.getSelectedLocation()))
                    } else {
                        JSONObject()
                    }
                    searchText = ""
                    suggestionCount = 0
                }

            }

            // SearchFlag is switched off on every clear, and the recent list arrives later as
            // SuccessFetchRecentSearch.
            SearchFlag.setEnabled(false)

            viewModel.fetchRecentSearches()
        }
    }

    private fun searchSuggestionObserver(state: SearchSuggestionState) {
        // Other states, such as CloseSearchView and DirectSearch that this fragment posts, are
        // ignored here.
        when (state) {
            is CurrentSearchKeyword -> applySearchKeyword(state.searchKeyword)
            is SuccessSearchSuggestion -> updateSuggestions(state.searchSuggestionResponse)
            is SuccessFetchRecentSearch -> {
                // Cleared first because showRecentSearchList appends. toList gives a copy, so
                // later edits do not touch the state's list.
                clearRecentSearches()
                showRecentSearchList(state.listOfSearchData.toList())
            }
            is SuccessDeleteByPosition -> {
                removeRecentSearch(state.position)
            }
            is SuccessDeleteAll -> {
                clearRecentSearches()
                // The list is empty after clearing, so this shows the empty state.
                showRecentSearchList(recentSearches)
            }

            else -> {}
        }
    }

    private fun setupAdapters() {
        arguments?.getString("navigation_from", "v2")?.let {
            navigationFrom = it
        }

        // The header row has a null type, so the let skips it and tapping it does nothing.
        suggestionAdapter = SearchSuggestionAdapter(navigationFrom, suggestions, onItemSelected = {
            it.type?.let { type ->
                it.attributes?.let { attr ->
                    searchText = ""
                    suggestionCount = 0

                    // True when the suggestion list is non-empty at the moment of selection.
                    val hasNearBy = suggestions.size > 0
                    attr.type = type
                    SearchAnalytics.setSuggestionShown(true)

                    // "keywords_withcat" is tagged "suggested" unless dataType is "apartment".
                    // That case is tagged "building_name" and gets a prop_id filter with the
                    // suggestion id, added only when filterParams is non-null.
                    if (type == "keywords_withcat") {
                        SearchAnalytics.setSearchType("suggested")

                        //Assign ID only for building name
                        if (attr.dataType == "apartment") {
                            SearchAnalytics.setSearchType("building_name")

                            attr.filterParams?.add(
                                SearchFilterData(
                                    key = "prop_id",
                                    value = it.id
                                )
                            )
                        }

                    } else if (type == "keywords_withoutcat") {
                        SearchAnalytics.setSearchType("popular")
                    }

                    // Selections made inside PropertyLandingActivity are not saved as recent
                    // searches.
                    if (activity !is PropertyLandingActivity) {
                        viewModel.addRecentSearch(attr)
                    }
                    onProceedSearch()
                    viewModel
                        .setState(
                            CloseSearchView(
                                attr,
                                isSuggestionDataAvailable = hasNearBy,
                            ),
                        )
                }
            }
        },)
        binding.rvSuggestion.adapter = suggestionAdapter

        // The recent list exists only for the "v2" source. The delete callback passes the position
        // so the view model can answer with SuccessDeleteByPosition.
        if (navigationFrom.equals("v2", ignoreCase = true)) {
            recentAdapter =
                RecentSearchAdapter(recentSearches, onItemSelected = { onAddRecentSearchClick(it) }) { searchData, position ->
                    viewModel.deleteRecentSearch(searchData, position)
                }
            binding.rvRecent.adapter = recentAdapter
        }

        // Read before q so the initial title can include the category. A missing key yields "", so
        // category is non-null whenever arguments exist.
        arguments?.getString("category", "")?.let {
            category = it
        }

        // Applies the initial keyword from the arguments. An empty q takes the recent-list path.
        arguments?.getString("q", "")?.let {
            applySearchKeyword(it)
        }
    }

    /**
     * Returns its argument so callers can stop early. When false, it leaves the views unchanged.
     */
    private fun showEmptyState(show: Boolean): Boolean {
        return if (show) {
            hide(binding.groupHome)
            hide(binding.tvEmpty)
            hide(binding.rvSuggestion)
            show(binding.groupEmpty)
            show
        } else {
            false
        }
    }

    /**
     * Only the "v2" source shows the groupHome area for recents.
     */
    private fun showRecentSearches() {
        hide(binding.tvEmpty)
        hide(binding.rvSuggestion)
        hide(binding.groupEmpty)
        if (navigationFrom.equals("v2", ignoreCase = true)) {
            show(binding.groupHome)
        }
    }

    /**
     * For "v2" the tvEmpty line stays hidden. Other sources show it as the direct-search entry.
     */
    private fun showSuggestionsView() {
        hide(binding.groupHome)
        hide(binding.groupEmpty)
        if (navigationFrom.equals("v2", ignoreCase = true)) {
            hide(binding.tvEmpty)
        } else {
            show(binding.tvEmpty)
        }

        show(binding.rvSuggestion)
    }

    /**
     * Example: a response of [A withcat, B withoutcat, C withoutcat] becomes [A, header, B, C],
     * and suggestionCount is 3.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSuggestions(response: SearchSuggestionResponse) {
        response.searchSuggestionData?.let {
            this.suggestionCount = it.size
            suggestions.clear()
            showSuggestionsView()
            val newList = ArrayList<SearchSuggestionData>()
            var added = false
            for (item in it) {
                // Each item is stamped with the keyword it was fetched for.
                item.localSearchKey = currentKeyword
                // A header row goes before the first keyword without category
                if (!added && item.type?.isBlank() == false && item.type?.equals("keywords_withoutcat", true) == true) {
                    newList.add(
                        SearchSuggestionData(
                            attributes = SearchData(
                                suggestKeyword = "show_popular_header",
                            ),
                        ),
                    )
                    newList.add(item)
                    added = true
                } else {
                    newList.add(item)
                }
            }
            suggestions.addAll(newList)
            suggestionAdapter?.notifyDataSetChanged()
        }
    }

    private fun removeRecentSearch(position: Int) {
        // Out-of-range positions, for example from a stale callback, are ignored. Removing the
        // last item shows the empty state.
        if (position < recentSearches.size && position > -1) {
            recentSearches.removeAt(position)
            recentAdapter?.notifyItemRemoved(position)
            showEmptyState(recentSearches.isEmpty())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRecentSearchList(list: List<SearchData>) {
        val empty = list.isEmpty()

        if (showEmptyState(empty)) {
            return
        }

        showRecentSearches()

        recentSearches.addAll(list)
        recentAdapter?.notifyDataSetChanged()
    }

    /**
     * Tapping the recent-list title deletes all entries. The result comes back as
     * SuccessDeleteAll.
     */
    private fun onClearRecentClick(view: View) {
        viewModel.deleteAllRecentSearches()
    }

    /**
     * Tapping the tvEmpty line searches the typed text directly without picking a suggestion.
     */
    private fun onDirectSearchClick(view: View) {
        onProceedSearch()
        viewModel.setState(DirectSearch)
    }

    private fun setupListeners() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and gets the
        // latest state again when the view is recreated.
        viewModel.liveData.observe(viewLifecycleOwner) {
            searchSuggestionObserver(it)
        }

        binding.tvRecentTitle.setOnClickListener { onClearRecentClick(it) }
        binding.tvEmpty.setOnClickListener { onDirectSearchClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapters()
        setupListeners()
        // Loads the recent list on every view creation, after the observer is attached so the
        // result is received.
        viewModel.fetchRecentSearches()

        // Property landing screens get their own empty-search description.
        if (activity is PropertyLandingActivity) {
            binding.tvSuggestionTitle.text = getString(R.string.empty_search_desc_property)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
