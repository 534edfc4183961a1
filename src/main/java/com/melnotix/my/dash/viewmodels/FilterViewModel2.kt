/*
 * Holds the state of a property-landing filter screen: the component being edited, a map of chosen
 * values keyed by filter key, and the action state exposed through liveData. isFilterSelected
 * checks a candidate value against that map, and removeLocationFilters and getCategoryId read or
 * trim it. saveFilters copies the map into SearchQuery. fetchFilters loads location attributes for
 * a category and reports Loading and SuccessResponse states through postResult.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import app.resources.Logger
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.PropertyLandingComponentFilter
import com.melnotix.model.landing.PropertyLandingFilterActionState
import com.melnotix.model.landing.PropertyLandingFilterComponent
import com.melnotix.model.landing.PropertyLandingFilterValue
import com.melnotix.model.listing.SearchQuery
import com.melnotix.remote.repository.PropertyRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FilterViewModel2 constructor(
    private val khalRepository: PropertyRepository,
    application: Application
) : BaseViewModel<PropertyLandingFilterActionState>(application) {
    private val selectedComponentData = MutableLiveData<PropertyLandingFilterComponent>()
    val selectedComponent: LiveData<PropertyLandingFilterComponent>
        get() = selectedComponentData
    /**
     * Public and writable, so views may put values into this map directly; the map may also be
     * null, which every reader below treats as "nothing chosen".
     */
    val filterValues: MutableLiveData<MutableMap<String, FilterSelectedValue>?> = MediatorLiveData()
    var loadingState: MutableLiveData<Boolean> = MediatorLiveData()
        private set
    var enabledState: MutableLiveData<Boolean> = MediatorLiveData()
        private set
    var labelValues: MutableLiveData<Map<String, String>> = MediatorLiveData()
        private set

    /**
     * Created on first access and returned as the liveData override, so there is one state stream
     * for this ViewModel.
     */
    private val stateLiveData by lazy {
        MutableLiveData<PropertyLandingFilterActionState>()
    }

    override val liveData: MutableLiveData<PropertyLandingFilterActionState>
        get() = stateLiveData

    /**
     * Returns true when filterValueParams matches the stored value for filter.key, either because
     * both ids are null or because the ids are equal ignoring case, so a stored id "ABC" matches a
     * param id "abc". It is also true for the null-id option of "property_type" when the map has
     * no "property_type" entry, even if the map itself is null. The null-id option of a key equal
     * to "type", ignoring case, is chosen when that key has no entry.
     */
    fun isFilterSelected(filter: PropertyLandingComponentFilter?, filterValueParams: PropertyLandingFilterValue): Boolean {
        var isSelected = false
        if (filterValues.value?.containsKey("property_type") != true) {
            if (filterValueParams.id == null && filter?.key == "property_type") {
                isSelected = true
            }
        }
        val values = filterValues.value
        if (values != null && filter != null) {
            filter.key?.let { key ->
                if (values.containsKey(key)) {
                    val filterValue = values[key]
                    if (filterValue != null) {
                        if ((filterValueParams.id == null && filterValue.id == null) ||
                            filterValueParams.id?.let {
                                it.equals(filterValue.id, true)
                            } == true
                        ) {
                            isSelected = true
                        }
                    }
                }
                if (!values.containsKey(key) &&
                    "type".equals(filter.key, true) &&
                    filterValueParams.id == null
                ) {
                    isSelected = true
                }
            }
        }
        return isSelected
    }

    fun setComponent(item: PropertyLandingFilterComponent) {
        selectedComponentData.value = item
    }

    /**
     * Only a non-empty map is saved, and a new map built from its entries is passed, so later puts
     * or removes here do not change what SearchQuery received.
     */
    fun saveFilters() {
        filterValues.value?.let { filters ->
            if (filters.isNotEmpty()) {
                SearchQuery.addPropertyLandingFilter(filters.toMutableMap())
            }
        }
    }

    /**
     * A null map stays null; otherwise the LiveData gets a new map, so observers are notified even
     * when nothing was dropped.
     */
    fun removeLocationFilters() {
        // Keeps only the region and subarea entries
        val filteredList = filterValues.value?.let { values ->
            val filteredMap = mutableMapOf<String, FilterSelectedValue>()
            for (entry in values) {
                if (entry.key == "region" || entry.key == "subarea") {
                    filteredMap[entry.key] = entry.value
                }
            }
            filteredMap
        }
        filterValues.value = filteredList
    }

    /**
     * Falls back to "2000" when there is no category entry or its id is null. Otherwise the stored
     * id is returned, so an id of "3010" gives "3010".
     */
    fun getCategoryId(): String {
        var categoryId = "2000"
        val value = filterValues.value?.get("category")
        if (value?.id != null && !value.id.equals("2000", false)) {
            categoryId = value.id.toString()
        }
        return categoryId
    }

    /**
     * A null categoryId does nothing. Errors are logged and only end the loading state; no error
     * state is posted.
     */
    fun fetchFilters(categoryId: String?) {
        categoryId?.let {
            val disposable = khalRepository.getLocationAttributes(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    Logger.debug(response.toString())
                    postResult(PropertyLandingFilterActionState.SuccessResponse(response))
                }, { error ->
                    Logger.error(error)
                    postResult(PropertyLandingFilterActionState.Loading(false))
                })
            addDisposable(disposable)
            postResult(PropertyLandingFilterActionState.Loading(true))
        }
    }
}
