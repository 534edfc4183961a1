/*
 * Fetches an apartment directory page, rewrites "{key}" placeholders in it using the response's
 * own meta map, prepends an "All Property Type" filter option and publishes the page's dynamic
 * sections through LiveData. loadPage fills dynamicItems first. loadAttributes then patches that
 * list by section id, either attaching fetched apartments to a section or removing the section.
 * searchItems runs a separate paged search through the apartment repository, skipping repeated
 * arguments and replacing the previous collector. Rx subscriptions are handed to addDisposable,
 * and the paging collector runs in viewModelScope.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.auth2.BaseViewModel
import app.resources.Logger
import com.google.gson.Gson
import com.melnotix.model.landing.ApartmentDirectoryPageResponse
import com.melnotix.model.landing.ApartmentDirectoryStatic
import com.melnotix.model.landing.PropertyItemViewType
import com.melnotix.model.landing.PropertyLandingAttributes
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.model.landing.PropertyLandingFilterValue
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.landing.apartment.ApartmentDirectoryActionState
import com.melnotix.model.landing.apartment.Meta
import com.melnotix.model.listing.search.SearchFilterData
import com.melnotix.remote.repository.ApartmentRepository
import com.melnotix.remote.repository.PropertyRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class ApartmentDirectoryViewModel(
    private val apartmentDirectoryRepository: ApartmentRepository,
    private val khalRepository: PropertyRepository,
    application: Application
) : BaseViewModel<ApartmentDirectoryActionState>(application) {

    /**
     * Current list of page sections; loadAttributes reads its value and republishes a modified
     * copy.
     */
    private val dynamicItems = MutableLiveData<List<PropertyLandingDynamic>>()
    /**
     * Attributes of the first section whose type is "directory_list", refreshed on every publish.
     */
    private var attributes: PropertyLandingAttributes? = null
    private val meta = MutableLiveData<Meta>()
    /**
     * Together with searchQuery and searchPage, holds the last accepted search so that repeated
     * identical calls are skipped.
     */
    private var searchFilters: Map<String, Any>? = null
    private var searchQuery: String? = null
    private var searchPage: Int? = null
    private var searchJob: Job? = null
    private var buildingName : String? = null
    private val apartmentAttributes = MutableLiveData<PagingData<ApartmentAttribute>>()
    private var currentUrl: String? = null
    override val liveData: MutableLiveData<ApartmentDirectoryActionState> by lazy {
        MutableLiveData<ApartmentDirectoryActionState>()
    }
    lateinit var apartmentDirectoryResponse: ApartmentDirectoryPageResponse

    /**
     * Reading apartmentDirectoryResponse before loadPage succeeds throws, so callers check this
     * first.
     */
    fun hasResponse(): Boolean = ::apartmentDirectoryResponse.isInitialized


    fun loadPage(url: String?) {
        // A null or empty url sends no request and publishes nothing. A failed request is only
        // logged.
        if (url.isNullOrEmpty()) return
        khalRepository.getApartmentDirectory(url)
            .subscribeOn(Schedulers.io())
            .map { response ->
                // Replace "{key}" placeholders in the serialized response with the meta values
                val meta = response.meta
                // The whole response is serialized, including the meta map itself, so placeholders
                // anywhere in the page are replaced.
                val metaJson = Gson().toJson(response)

                val resolvedJson = if (meta != null) {
                    // Each entry is applied in turn to the running string; e.g. meta {"city":
                    // "Dubai"} turns "Flats in {city}" into "Flats in Dubai".
                    meta.entries.fold(metaJson) { json, (key, value) ->
                        json.replace("{$key}", value.toString())
                    }
                } else {
                    metaJson
                }

                // Parsing the rewritten JSON yields a new response object carrying the replaced
                // text.
                val mappedResponse: ApartmentDirectoryPageResponse =
                    Gson().fromJson(resolvedJson, ApartmentDirectoryPageResponse::class.java)
                mappedResponse
            }
            .map { response ->
                injectPropertyTypeOptions(response)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Logger.debug(response.toString())
                    // Stored before the state is posted, so observers of SuccessResponse can read
                    // it through hasResponse.
                    apartmentDirectoryResponse = response
                    val dynamic = response.dynamic
                    // Puts a TYPE_SEARCH_NOT_FOUND section at index 0. If dynamic is null, nothing
                    // is inserted and publishDynamicItems ignores the null list.
                    dynamic?.add(0,
                        PropertyLandingDynamic(
                            null,
                            PropertyItemViewType.TYPE_SEARCH_NOT_FOUND.value,
                            null,
                            null,
                            false
                        )
                    )
                    publishDynamicItems(response.dynamic)
                    publishState(ApartmentDirectoryActionState.SuccessResponse(response))
                },
                { error ->
                    Logger.error(error)
                }
            )
            .also { addDisposable(it) }
    }

    // Prepends an "All Property Type" option to the property type filter values
    private fun injectPropertyTypeOptions(response: ApartmentDirectoryPageResponse): ApartmentDirectoryPageResponse {
        // Copies the property_type values and puts an option with a null first argument at index
        // 0.
        val values = findPropertyTypeValues(response.static)
            ?.toMutableList()
            ?.apply {
                add(
                    0,
                    PropertyLandingFilterValue(
                        null,
                        "All Property Type"
                    )
                )
            }

        // Does nothing if no property_type component exists. If the component exists but has no
        // values, null is assigned.
        findPropertyTypeComponent(response.static)
            ?.filter
            ?.values = values
        return response
    }

    /**
     * Follows the first search entry, its first tab and its filter components to the one keyed
     * "property_type". Any null step yields null.
     */
    private fun findPropertyTypeComponent(
        ads: ApartmentDirectoryStatic?
    ) = ads
        ?.search
        ?.firstOrNull()
        ?.attributes
        ?.tab
        ?.firstOrNull()
        ?.filter
        ?.components
        ?.firstOrNull { it.filter?.key == "property_type" }

    private fun findPropertyTypeValues(
        ads: ApartmentDirectoryStatic?
    ) = findPropertyTypeComponent(ads)
        ?.filter
        ?.values

    private fun publishState(state: ApartmentDirectoryActionState) {
        postResult(state)
    }

    fun getApartmentAttributes(): LiveData<PagingData<ApartmentAttribute>> = apartmentAttributes

    fun getAttributes() = attributes

    fun getDynamicItemsLiveData(): LiveData<List<PropertyLandingDynamic>> = dynamicItems

    fun getMeta() = meta


    fun loadItemAttributes(
        url: String,
        listType: PropertyItemViewType,
        data: PropertyLandingDynamic,
    ) {
        // Only TYPE_POPULAR_PROPERTY sections trigger a request; every other type is ignored.
        when (listType) {
            PropertyItemViewType.TYPE_POPULAR_PROPERTY -> loadAttributes(url, data)
            else -> {
                Unit
            }
        }
    }

    private fun loadAttributes(url: String, dynamic: PropertyLandingDynamic) {
        // Because observeOn comes before map, the trimming and both callbacks run on the main
        // thread, while subscribeOn moves the request to the io scheduler.
        khalRepository.getPropertyApartment(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { response ->
                val attributes = ArrayList<ApartmentAttribute>()
                // For example, a limit of 3 with 5 results keeps the first 3, and a limit of 5
                // with 5 results keeps all 5. A null limit yields an empty list, so the section is
                // removed.
                val limit = dynamic.attributes?.appLimit
                val newAttr = response.attributes ?: emptyList()
                if (limit != null) {
                    if (limit > newAttr.size) {
                        attributes.addAll(newAttr)
                    } else {
                        attributes.addAll(newAttr.subList(0, limit!!))
                    }
                }
                attributes
            }
            .subscribe(
                { list ->
                    if (list.isEmpty()) {
                        // A section with nothing to show is dropped from the list by id.
                        publishDynamicItems(dynamicItems.value?.filterNot { it.id == dynamic.id })
                    } else {
                        // Every item is copied. Only the section with the matching id receives the
                        // new list.
                        publishDynamicItems(
                            dynamicItems.value?.map { item ->
                                item.copy(
                                    updateUIContent = if (item.id == dynamic.id) list else item.updateUIContent
                                )
                            }
                        )
                    }
                },
                { error ->
                    Logger.error(error)
                    // On failure the section is removed, as for an empty result.
                    publishDynamicItems(dynamicItems.value?.filterNot { it.id == dynamic.id })
                }
            ).also {
                addDisposable(it)
            }
    }

    /**
     * Synchronized makes each update of attributes and dynamicItems happen as one step. setValue
     * requires the main thread.
     */
    @Synchronized
    private fun publishDynamicItems(dyn: List<PropertyLandingDynamic>?) {
        if (dyn != null) {
            attributes = dyn.firstOrNull { it.type == "directory_list" }?.attributes
            dynamicItems.setValue(dyn)
        }
    }

    fun getBuildingName(): String? = buildingName
    fun getCurrentUrl(): String? = currentUrl
    fun setCurrentUrl(url: String?) { currentUrl = url }
    /**
     * With the default empty filter list, only the query and page decide whether a new search
     * starts.
     */
    fun searchItems(query: String?, page: Int?, filters: List<SearchFilterData>? = ArrayList()) {
        val newFilter: MutableMap<String, Any> = HashMap()
        filters?.let { searchFilters ->
            for (filter in searchFilters) {
                // Entries with a null key, a null value or a value equal to the string "null" are
                // left out of the map.
                if(filter.key != null && filter.value != null && filter.value != "null" && filter.key != null)
                {
                    newFilter[filter.key!!] = filter.value!!
                }
            }
        }

        // A call with the same filters, query and page returns early.
        if (searchFilters == newFilter && searchQuery == query && searchPage == page) {
            return
        }
        searchFilters = newFilter
        searchQuery = query
        searchPage = page
        // The cast throws if building_name holds anything other than a String.
        if (newFilter.containsKey("building_name")) {
            buildingName = newFilter["building_name"] as String
        } else {
            buildingName = null
        }

        // Cancelling stops the previous collector, so results from an older search cannot
        // overwrite newer ones.
        searchJob?.cancel()
        // cachedIn keeps loaded pages for the life of the ViewModel. collectLatest abandons work
        // on an older PagingData when a newer one arrives.
        searchJob = viewModelScope.launch {
            // Every accepted call starts a new collector and cancels the previous one.
            apartmentDirectoryRepository.getApartments(query, page, getMeta(), newFilter)
                .cachedIn(viewModelScope)
                .collectLatest {
                    // viewModelScope runs on the main dispatcher, which setValue requires.
                    apartmentAttributes.setValue(it)
                }
        }

    }

}
