/*
 * Loads a building's detail, its nearby properties, featured agents and sale or let listings from
 * two repositories, fetching on the IO scheduler and delivering on the main thread. setDetailUrl
 * must be called before loadDetail. A successful detail load formats amenities, caches the
 * response and its images, and posts action states through the liveData override, while listings
 * and agents go to their own LiveData streams. The cached detail model feeds the
 * placeholder-filling methods, and every subscription is handed to the base class for disposal.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.building.ApartmentDetailResponse
import com.melnotix.model.building.BuildingLandingActionState
import com.melnotix.model.landing.PropertyLandingSaleAndLet
import com.melnotix.remote.repository.PropertyRepository
import com.melnotix.remote.repository.PropertySearchRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import mapper.ListAdMapper

class BuildingLandingViewModel(
    private val propertySearchRepository: PropertySearchRepository,
    private val khalRepository: PropertyRepository,
    application: Application
) :
    BaseViewModel<BuildingLandingActionState>(application) {
    /**
     * Refilled by each successful loadDetail; holds one empty string when the response has no
     * images, so it is never empty after a load, and getImageList hands out this same mutable
     * instance.
     */
    private var imageList: MutableList<String> = mutableListOf()

    private var saleListings = MutableLiveData<List<ListAd>>()
    private val letListings = MutableLiveData<List<ListAd>>()
    private val agentsLiveData = MutableLiveData<List<com.melnotix.model.building.Agent>>()
    /**
     * Backs the liveData override and is created on first access.
     */
    private val loginLiveData by lazy { MutableLiveData<BuildingLandingActionState>() }
    private var detailUrl: String? = null
    private var detailDataModel: ApartmentDetailResponse? = null

    /**
     * Joins each amenity's values into valueDisplay with blank lines between them, trimmed at both
     * ends; for example ["Park", "Gym"] becomes "Park\n\nGym", and null values give an empty
     * string. The response is changed in place and returned, running inside map on the IO
     * scheduler.
     */
    private fun formatAmenities(response: ApartmentDetailResponse): ApartmentDetailResponse {
        // Build display values for amenities
        response.attributes?.nearbyAmenities?.amenities?.forEach { amenity ->
            amenity.valueDisplay = StringBuilder().apply {
                amenity.values?.forEach {
                    append(it).append("\n\n")
                }
            }.toString().trim()
        }
        return response

    }

    private fun setListingsFor(
        listingType: String?,
        listings: List<ListAd>
    ) {
        // Any type other than "sale", including null, goes to the let listings.
        when (listingType) {
            "sale" -> saleListings.value = listings
            else -> letListings.value = listings
        }
    }

    fun loadDetail() {
        // Posted before the URL check, so with a null detailUrl no success or error state ever
        // follows this Loading state.
        postResult(BuildingLandingActionState.Loading())
        detailUrl?.let { url ->
            val disposable = propertySearchRepository.fetchApartmentDetail(url)
                .subscribeOn(Schedulers.io())
                .map {
                    formatAmenities(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Cleared before refilling so a repeated load replaces the images instead
                        // of appending to them.
                        imageList.clear()
                        if (it.attributes?.images.isNullOrEmpty()) {
                            imageList.add("")
                        } else {
                            it.attributes?.images?.let { images ->
                                imageList.addAll(images)
                            }
                        }
                        // Cached before SuccessResponse is posted, so observers of that state can
                        // already use fillBuildingName and fillPropId.
                        setDetailDataModel(it)
                        postResult(BuildingLandingActionState.SuccessResponse(it))
                    },
                    {
                        postResult(BuildingLandingActionState.ErrorResponse(it))
                    }
                )
            addDisposable(disposable)
        }
    }

    fun loadAgents(url: String) {
        val disposable = propertySearchRepository.fetchFeatureAgent(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Errors are ignored, and a response with null data leaves the previous agent list
                // in place.
                it.data?.let { data ->
                    agentsLiveData.value = data
                }
            }, {

            })
        addDisposable(disposable)

    }

    fun getLetListings() = letListings as LiveData<List<ListAd>>

    fun getSaleListings() = saleListings as LiveData<List<ListAd>>

    fun getAgentsLiveData() = agentsLiveData as LiveData<List<com.melnotix.model.building.Agent>>

    fun loadNearbyProperties(
        url: String,
        nearByProperties: PropertyLandingSaleAndLet
    ) {
        val disposable = propertySearchRepository.fetchPropertyApartment(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The caller's nearByProperties is passed back unchanged with the response;
                // failures post nothing.
                postResult(
                    BuildingLandingActionState.SuccessPropertyResponse(
                        it,
                        nearByProperties
                    )
                )
            }, {

            })
        addDisposable(disposable)
    }


    fun loadListings(
        url: String,
        listingType: String?
    ) {
        khalRepository.getListAds(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data.map(ListAdMapper::mapToListAd).distinctBy(ListAd::userId).take(6) }
            .subscribe({ setListingsFor(listingType, it) }, { })
            .addTo(disposables)
    }

    fun getDetailDataModel() = detailDataModel

    fun setDetailDataModel(detailDataModel: ApartmentDetailResponse?) {
        this.detailDataModel = detailDataModel
    }

    fun setDetailUrl(detailUrl: String?) {
        this.detailUrl = detailUrl
    }

    fun getDetailUrl() = detailUrl

    override val liveData: MutableLiveData<BuildingLandingActionState>
        get() = loginLiveData

    /**
     * Gives text with the placeholder replaced once a building name is loaded, null if text is
     * null, and an empty string rather than text when no model or name exists.
     */
    fun fillBuildingName(text: String?): String? {
        detailDataModel?.attributes?.buildingName?.let {
            return text?.replace(
                "{building_name}",
                it
            )
        }
        return ""
    }

    /**
     * Same rules as fillBuildingName, using the cached propId.
     */
    fun fillPropId(text: String?): String? {
        detailDataModel?.attributes?.propId?.let {
            return text?.replace(
                "{prop_id}",
                it
            )
        }
        return ""
    }

    fun getImageList() : MutableList<String> {
        return imageList
    }

}
