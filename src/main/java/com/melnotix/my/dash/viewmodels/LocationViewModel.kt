/*
 * Keeps the user's location choice in one LocationAttributes object held by location.
 * fetchLocation loads it and applyLocation fills in default names. The select methods change its
 * region, area and subregion fields in place and set the LiveData again so observers see the
 * change. The list helpers turn region, area and subarea options into display strings whose
 * positions the select methods take back. regionSelected tells whether a concrete region is
 * chosen, and saveLocation and selectRegion store the object through RemoteUtil under "LOCATION"
 * and in SearchQuery.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melnotix.model.common.Values
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.location.Area
import com.melnotix.model.location.AreaValues
import com.melnotix.model.location.LocationAttributes
import com.melnotix.my.R
import com.melnotix.remote.repository.LocationRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import util.RemoteUtil

class LocationViewModel(
    private val locationRepository: LocationRepository,
    private val remoteUtil: RemoteUtil,
    application: Application
) : AndroidViewModel(application) {
    val location: MutableLiveData<LocationAttributes> = MediatorLiveData()
    val regionSelected = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    private val context = application.applicationContext
    val loading = MutableLiveData<Boolean>()

    /**
     * When the response has neither region nor subregion chosen, the name of the region option
     * with a null id becomes the region name; if several have a null id, the last one wins. The
     * subregion name is then reset to the "all" string, while a chosen region id sets
     * regionSelected to true. A subregion id that is null or the text "null" also gets the "all"
     * name. The response goes into SearchQuery only if none is set there. A non-null
     * defaultLocation is applied afterwards and replaces the response as the value.
     */
    private fun applyLocation(result: LocationAttributes?, defaultLocation: LocationAttributes?) {
        regionSelected.value = false
        result?.apply {
            if (selectedRegionId == null && selectedSubregionId == null) {
                for (value in region.values) {
                    if (value.id == null) {
                        selectedRegionId = null
                        selectedRegionName = value.name
                    }
                }
                selectedSubregionId = null
                selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
            } else if (selectedRegionId != null) {
                regionSelected.value = true
            }

            if (selectedSubregionId == null || selectedSubregionId == "null") {
                selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
            }
            if (SearchQuery.getSelectedLocation() == null) {
                SearchQuery.setSelectedLocation(result)
            }
            location.value = result
        }
        defaultLocation?.apply {
            if (selectedSubregionId == null || selectedSubregionId == "null") {
                selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
            }
            location.value = defaultLocation
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Empty when there is no location or no region name. Areas with a null or empty key get the
     * region name as prefix, so region "X" and area "Y" give "X Y"; keyed areas keep their own
     * name.
     */
    fun getAreaLabels(): ArrayList<String> {
        val list = arrayListOf<String>()
        location.value?.apply {
            selectedRegionName?.let { regionName ->
                for (area in Area.areaList) {
                    if (area.key.isNullOrEmpty()) {
                        list.add(regionName + " " + area.name)
                    } else {
                        list.add(area.name)
                    }
                }
            }
        }
        return list
    }

    /**
     * loading is set true at the call and false on success or on error; errors are not otherwise
     * reported.
     */
    fun fetchLocation(defaultAttributes: LocationAttributes?) {
        loading.value = true
        locationRepository.getLocation()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                applyLocation(response, defaultAttributes)
                loading.value = false
            }, {
                loading.value = false
            })?.addTo(disposables)
    }

    fun getRegionValueNames(): ArrayList<String> {
        val list = arrayListOf<String>()
        location.value?.region?.values?.forEach { value -> list.add(value.name) }
        return list
    }

    /**
     * Takes the first subarea group whose parentId equals regionId and returns its values, or null
     * when no group matches or no location is loaded.
     */
    fun getSubareaValues(regionId: Int?): List<Values>? {
        return location.value?.subarea?.values?.find { it.parentId == regionId }?.values
    }

    fun toNames(subareaValues: List<Values>): ArrayList<String> {
        val items = arrayListOf<String>()
        subareaValues.forEach { items.add(it.name) }
        return items
    }

    /**
     * position indexes Area.areaList in the same order getAreaLabels lists it. An area with a null
     * id is named after the region plus the area name and returns false. Any other area keeps its
     * own name, resets the subregion to "all" and returns true. The method returns false when no
     * location is loaded.
     */
    fun selectArea(position: Int): Boolean {
        var isAll = false
        val area = (Area.areaList[position] as AreaValues)
        location.value?.apply {
            selectedAreaId = area.id
            selectedAreaKey = area.key
            if (area.id == null) {
                selectedAreaName = selectedRegionName + " " + area.name
            } else {
                selectedAreaName = area.name
                selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
                selectedSubregionId = null
                isAll = true
            }
            location.value = this
        }
        return isAll
    }

    fun saveLocation() {
        location.value?.apply {
            remoteUtil.save("LOCATION", this)
            SearchQuery.addLocation(this)
        }
    }

    /**
     * For a region with an id, the area falls back to the first entry of Area.areaList. A null-id
     * region leaves the previous area fields as they were. The location is saved through
     * RemoteUtil after the in-place update.
     */
    fun selectRegion(data: Values) {
        location.value?.apply {
            selectedRegionName = data.name
            selectedRegionId = data.id
            if (data.id != null) {
                selectedAreaKey = (Area.areaList[0] as AreaValues).key
                selectedAreaId = (Area.areaList[0] as AreaValues).id
                selectedAreaName = data.name + " " + (Area.areaList[0] as AreaValues).name
            }
            location.value = this
            SearchQuery.addLocation(this)
        }
        remoteUtil.save("LOCATION", location.value as Any)
    }

    /**
     * Index 0 of checkItems is the "all" row, and each index from 1 on refers to the same index in
     * valuesList, so both lists must line up. For example, checks [false, true, false, true] with
     * ids 5 and 7 at indexes 1 and 3 give selectedSubregionId "5,7" and the names joined by
     * commas. If nothing is ticked, both become empty strings. Any partial choice also resets the
     * area to the first Area.areaList entry.
     */
    fun selectSubareas(checkItems: BooleanArray, valuesList: List<Values>) {
        location.value?.apply {
            if (checkItems[0]) {
                selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
                selectedSubregionId = null
            } else {
                val selectedSubregionNames = arrayListOf<String>()
                val selectedIds = arrayListOf<String>()
                for (index in 1 until checkItems.size) {
                    if (checkItems[index]) {
                        selectedSubregionNames.add(valuesList[index].name)
                        selectedIds.add(valuesList[index].id.toString())
                    }
                }
                val areaValue = Area.areaList[0] as AreaValues
                selectedAreaId = areaValue.id
                selectedAreaKey = areaValue.key
                selectedAreaName = selectedRegionName + " " + areaValue.name
                selectedSubRegionName = selectedSubregionNames.joinToString(",")
                selectedSubregionId = selectedIds.joinToString(",")
            }
            location.value = this
        }
    }

    /**
     * Does nothing beyond clearing regionSelected unless the region has both values and a filter.
     * A null-id item clears region, area and subregion. A different id selects it, resets the area
     * to the first entry and the subregion to "all". Picking the current region changes no fields
     * but sets regionSelected to true.
     */
    fun selectRegionAt(position: Int) {
        regionSelected.value = false
        val regionValues = location.value?.region?.values
        if (regionValues != null && location.value?.region?.filter != null) {
            val item = regionValues[position]
            location.value?.apply {
                if (item.id == null) {
                    selectedRegionId = item.id
                    selectedRegionName = item.name
                    selectedAreaKey = null
                    selectedAreaId = null
                    selectedAreaName = null
                    selectedSubregionId = null
                    selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
                    location.value = this
                    regionSelected.value = false
                } else if (item.id != null) {
                    if (selectedRegionId != item.id) {
                        selectedRegionId = item.id
                        selectedRegionName = item.name
                        selectedAreaKey = (Area.areaList[0] as AreaValues).key
                        selectedAreaId = (Area.areaList[0] as AreaValues).id
                        selectedAreaName = item.name + " " + (Area.areaList[0] as AreaValues).name
                        selectedSubregionId = null
                        selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
                        location.value = this
                        regionSelected.value = true
                    } else if (item.id == selectedRegionId) {
                        regionSelected.value = true
                    }
                }
            }
        }
    }
}
