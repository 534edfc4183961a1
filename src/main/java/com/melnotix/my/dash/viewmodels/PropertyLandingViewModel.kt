/*
 * Drives the property landing screen. loadLandingPage fetches the page, fills its meta
 * placeholders, adds an "All Property Type" filter option and resets each section's update flag.
 * It then stores the response, publishes its dynamic sections on dynamicLiveData and posts a state
 * through liveData. Afterwards the screen calls loadListForType for each section, which routes it
 * by view type to one of three loaders. Each loader fetches on io and then rebuilds
 * dynamicLiveData from its current value on the main thread, so loaders only have an effect once
 * that list has been set.
 */
package com.melnotix.my.dash.viewmodels

import app.analytics.EventLabel
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import com.google.gson.Gson
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.landing.PropertyItemViewType
import com.melnotix.model.landing.PropertyLandingActionState
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.model.landing.PropertyLandingFilterValue
import com.melnotix.model.landing.PropertyLandingPageResponse
import com.melnotix.model.landing.PropertyLandingSaleAndLetValues
import com.melnotix.model.landing.PropertyLandingTab
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.remote.repository.PropertyRepository
import app.resources.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mapper.ListAdMapper
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Every network call comes from the repository, and every subscription is passed to addDisposable
 * from BaseViewModel.
 */
class PropertyLandingViewModel(
    private val khalRepository: PropertyRepository,
    application: Application
) :
    BaseViewModel<PropertyLandingActionState>(application) {

    /**
     * Null until setPageResponse runs, which loadLandingPage does on success; getPageResponse
     * throws while it is null.
     */
    private var propertyLandingResponse: PropertyLandingPageResponse? = null
    /**
     * Read by getPropertyType and changed only through setSelectedTab.
     */
    private var selectedTab: PropertyLandingTab? = null
    /**
     * Read and written only through isInitialized and setInitialized.
     */
    private var isInitialized = false
    /**
     * This and categoryId are the defaults that getTitle and getCategoryId return until their
     * setters replace them.
     */
    private var title = "All Properties For Sale"
    private var categoryId = "2001"

    /**
     * State shared by all loaders: each reads the current list, builds a new one and hands it to
     * setDynamicList. A loader that finishes while this is still null changes nothing.
     */
    val dynamicLiveData = MutableLiveData<List<PropertyLandingDynamic>>()
    val messageLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * This is created on first access through liveData.
     */
    private val stateLiveData by lazy {
        MutableLiveData<PropertyLandingActionState>()
    }



    /**
     *  Dynamically adding `All Property Types` option to the property_type filter component
     * */
    private fun addAllPropertyTypeOption(response: PropertyLandingPageResponse): PropertyLandingPageResponse {
        // Follows a fixed path: the first search entry, its tab with id "directory", then that
        // tab's first component whose filter key is "property_type". If any step is missing, the
        // response comes back unchanged.
        response.static?.search?.firstOrNull()?.tab?.firstOrNull {
            it.id == "directory"
        }?.filter?.components?.firstOrNull {
            it.filter?.key == "property_type"
        }?.filter?.let { filter ->
            filter.values = filter.values?.toMutableList()?.apply {
                add(0, PropertyLandingFilterValue(null, "All Property Type"))
            }
        }
        // The same response object is returned, edited in place.
        return response
    }

    /*
    * Will be common for both featured_ads & search_items
    * */
    private fun loadListAds(url: String, dynamic: PropertyLandingDynamic, type: String?) {
        // Because observeOn comes before map, the mapping below runs on the main thread;
        // subscribeOn only moves the repository call onto the io scheduler.
        val disposable = khalRepository.getListAds(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

            .map {

            val listPackage = mutableListOf<ListAd>()

            val items = it.data.map { responseDataItem ->
                ListAdMapper.mapToListAd(responseDataItem)
            }

            /**
             * If [is_unique_seller] flag is true
             * then app need to filter similar ads by user_id
             * Only 1 ad from seller will be shown on SRP
             */
            val filteredItems = dynamic.attributes?.let { dynamicAttribute ->
                if (dynamicAttribute.isUniqueSeller) {
                    // distinctBy keeps the first ad for each userId in response order, so ads from
                    // sellers A, A, B reduce to the first A and B.
                    items.distinctBy {
                        it.userId
                    }
                } else items
            } ?: items

            // The result is filled only when appLimit is set. With 8 items, a limit of 5 keeps the
            // first 5 and a limit of 10 keeps all 8. Without appLimit the result stays empty, and
            // the subscriber treats that as an error.
            dynamic.attributes?.appLimit?.let { appLimit ->

                val limit = appLimit
                val start = 0
                val endExclusive = filteredItems.size

                val subWithInLimit =
                    if (limit > endExclusive) filteredItems else filteredItems.subList(start, limit)

                listPackage.addAll(subWithInLimit)
            }

            return@map listPackage
        }


        val subscription = disposable.subscribe((

                { resultList ->
                    if (resultList.isEmpty()) {
                        // An empty result, including one left empty by a missing appLimit, marks
                        // this section's part as error or empty instead of replacing its contents.
                        markDynamicSectionError(dynamic, type)
                    } else {
                        // The list is read when this response arrives, so changes made by loaders
                        // that finished earlier are kept.
                        val oldList = dynamicLiveData.value

                        val updatedList = oldList?.map {
                            val copy = it.copy()
                            val attributes = copy.attributes
                            /**
                             * Adding the ads to the matching section by
                             * sale and let types, in a copy of its part, so the list UI sees the
                             * change even when both parts load before it redraws
                             */
                            if ((attributes != null) && (it.id == dynamic.id)) {
                                if (type == "sale") {
                                    copy.attributes = attributes.copy(sale = attributes.sale?.copy(valueContents = resultList))
                                } else if (type == "let") {
                                    copy.attributes = attributes.copy(let = attributes.let?.copy(valueContents = resultList))
                                }
                                copy.isMaintainListUiUpdated = !copy.isMaintainListUiUpdated
                            }

                            return@map copy

                        }?.toMutableList()
                        setDynamicList(updatedList)
                    }
                }),

            (
                    {
                        // A failure marks the section part the same way as an empty result, then
                        // logs the error.
                        markDynamicSectionError(dynamic, type)
                        Logger.handleError(it)
                    }))

        addDisposable(subscription)

    }


    /**
     * Unlike loadListAds, an empty or failed result removes the whole section from dynamicLiveData
     * instead of marking it.
     */
    private fun loadPopularApartments(url: String, dynamic: PropertyLandingDynamic, type: String?) {

        val disposable = khalRepository.getPropertyApartment(url)

            .observeOn(AndroidSchedulers.mainThread())

            .subscribeOn(Schedulers.io())

            .map {

                val listPackage = mutableListOf<ApartmentAttribute>()

                // A null attributes list counts as size 0. With a positive appLimit the limit then
                // exceeds that size, the null list is kept, and nothing is added.
                val listFromService = it.attributes?.toMutableList()

                dynamic.attributes?.appLimit?.let { appLimit ->
                    val totalSize = listFromService?.size ?: 0

                    val start = 0
                    val endExclusive = totalSize
                    val limit = appLimit

                    // Example: 12 apartments with appLimit 6 give the first 6, and appLimit 20
                    // keeps all 12.
                    val grid = if (limit > endExclusive) listFromService else listFromService
                        ?.subList(start, limit)

                    grid?.let { gridList -> listPackage.addAll(gridList) }
                }
                return@map listPackage
            }

        val subscription = disposable.subscribe({
            if (it.isEmpty()) {

                // Drops every section with this id, so data already loaded into its other sale or
                // let part is dropped too.
                val listPackage = dynamicLiveData.value?.filter { item ->

                    item.id != dynamic.id

                }?.toMutableList()

                setDynamicList(listPackage)

            } else {
                val oldList = dynamicLiveData.value
                val updatedList = oldList?.map { dynamicMessage ->
                    val copy = dynamicMessage.copy()
                    // Only the matching section receives the apartments in its sale or let part;
                    // if its attributes or that part is null, the value stays null.
                    if (dynamicMessage.id == dynamic.id) {
                        if (type == "sale") {
                            copy.attributes = copy.attributes?.let { attrs -> attrs.copy(sale = attrs.sale?.copy(popularApartments = it)) }
                        } else if (type == "let") {
                            copy.attributes = copy.attributes?.let { attrs -> attrs.copy(let = attrs.let?.copy(popularApartments = it)) }
                        }
                        copy.isMaintainListUiUpdated = !copy.isMaintainListUiUpdated
                    }
                    return@map copy
                }?.toMutableList()
                setDynamicList(updatedList)
            }
        }, {
            Logger.handleError(it)

            // A failure removes the section the same way an empty result does.
            val listPackage = dynamicLiveData.value?.filter { item ->
                item.id != dynamic.id
            }?.toMutableList()

            setDynamicList(listPackage)

        })

        addDisposable(subscription)

    }


    /**
     * Unlike the other loaders, this one edits the matching section's own objects rather than
     * copies. On failure it only logs, leaving the section unchanged.
     */
    private fun loadGridMetadata(url: String, dynamic: PropertyLandingDynamic, type: String?) {
        val disposable = khalRepository.getPropertyListingMetadata(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        val subscription = disposable.subscribe(
            { response ->
                val updatedList: MutableList<PropertyLandingDynamic>? = dynamicLiveData.value?.map {
                    if (it.id == dynamic.id) {

                        val grid = mutableListOf<PropertyLandingSaleAndLetValues>()

                        if (type == "sale") {
                            it.attributes?.let { dynamicAttribute ->

                                /**
                                 *  -  created hash-map from dynamic properties
                                 *  -  then taking keys from this map to compare with `response.meta`
                                 */
                                val valuesMap = hashMapOf<Int, PropertyLandingSaleAndLetValues?>()

                                // Values with a null id are not put in the map, so they never get
                                // a count and end up after the counted ones.
                                dynamicAttribute.sale?.values?.forEach { value ->
                                    value?.let { data ->
                                        data.id?.let { id -> valuesMap[id] = data }
                                    }
                                }

                                // Meta's own order sets the order of the counted values. Example:
                                // values with ids 1, 2 and 3, and meta keys 3 then 1 with
                                // docCounts 10 and 4, give grid 3 (count "10"), 1 (count "4"),
                                // then 2 with its count unchanged.
                                response.meta?.forEach { metaAttribute ->
                                    val value = valuesMap[metaAttribute.key]
                                    value?.let { resultValues ->
                                        resultValues.count = metaAttribute.docCount?.toString()
                                        grid.add(resultValues)

                                        /**
                                         * removing item from static list
                                         */
                                        dynamicAttribute.sale?.values?.remove(value)
                                    }
                                }

                                // Values not matched by meta stay in their original order and are
                                // appended after the counted ones.
                                val existingList =
                                    dynamicAttribute.sale?.values ?: emptyList()
                                grid.addAll(existingList)

                                /**
                                 * Adding back to original list at 0-th index
                                 */
                                dynamicAttribute.sale?.values?.clear()
                                // grid is a separate list that already holds every item, so
                                // clearing values does not empty it. values is then refilled with
                                // the same items in grid's order.
                                dynamicAttribute.sale?.values?.addAll(0, grid)

                                /**
                                 * Adding app_limit items to valuesAppLimit
                                 */
                                dynamicAttribute.appLimit?.let { appLimit ->

                                    val totalSize = grid.size

                                    val limit = appLimit

                                    // valuesAppLimit is replaced by a new list holding the first
                                    // appLimit entries of grid, or all of grid when the limit
                                    // exceeds its size. Without appLimit it keeps its previous
                                    // value.
                                    dynamicAttribute.sale?.valuesAppLimit = mutableListOf()

                                    dynamicAttribute.sale?.valuesAppLimit?.addAll(
                                        if (limit <= totalSize) grid.subList(
                                            0, limit
                                        ) else grid
                                    )
                                }

                            }
                        } else if (type == "let") {
                            it.attributes?.let { dynamicAttribute ->

                                /**
                                 *  -  created hash-map from dynamic properties
                                 *  -  then taking keys from this map to compare with `response.meta`
                                 */
                                val valuesMap = hashMapOf<Int, PropertyLandingSaleAndLetValues?>()

                                // The let branch repeats the sale steps exactly, on the let part.
                                dynamicAttribute.let?.values?.forEach { value ->
                                    value?.let { data ->
                                        data.id?.let { id -> valuesMap[id] = data }
                                    }
                                }

                                response.meta?.forEach { metaAttribute ->
                                    val value = valuesMap[metaAttribute.key]
                                    value?.let { resultValues ->
                                        resultValues.count = metaAttribute.docCount?.toString()
                                        grid.add(resultValues)

                                        /**
                                         * removing item from static list
                                         */
                                        dynamicAttribute.let?.values?.remove(value)
                                    }
                                }

                                val existingList = dynamicAttribute.let?.values ?: emptyList()
                                grid.addAll(existingList)

                                /**
                                 * Adding back to original list at 0-th index
                                 */
                                dynamicAttribute.let?.values?.clear()
                                dynamicAttribute.let?.values?.addAll(0, grid)

                                /**
                                 * Adding app_limit items to valuesAppLimit
                                 */
                                dynamicAttribute.appLimit?.let { appLimit ->

                                    val totalSize = grid.size

                                    val limit = appLimit

                                    dynamicAttribute.let?.valuesAppLimit = mutableListOf()

                                    dynamicAttribute.let?.valuesAppLimit?.addAll(
                                        if (limit <= totalSize) grid.subList(
                                            0, limit
                                        ) else grid
                                    )
                                }

                            }
                        }

                        /**
                         * triggering UI update
                         */
                        it.isMaintainListUiUpdated = !it.isMaintainListUiUpdated
                    }
                    return@map it
                }?.toMutableList()


                // The list passed on is new, but it holds the same section objects, now edited.
                setDynamicList(updatedList)

            },
            { Logger.handleError(it) }
        )

        addDisposable(subscription)
    }


    /**
     * The value is set at once, so this must run on the main thread. A null list is ignored, so
     * the LiveData keeps its last value.
     */
    @Synchronized
    private fun setDynamicList(listToAdd: List<PropertyLandingDynamic>?) {
        listToAdd?.let {
            dynamicLiveData.value = it
        }
    }

    /**
     * Only the section with the same id gets isErrorOrEmpty, and only on its sale or let part. Any
     * other type just flips the update flag.
     */
    private fun markDynamicSectionError(dynamic: PropertyLandingDynamic, type: String?) {
        // With no current list, nothing is published.
        val oldList = dynamicLiveData.value
        val updatedList: MutableList<PropertyLandingDynamic>? = oldList?.map {
            val copy = it.copy()
            val attributes = copy.attributes

            // Sections with null attributes are copied unchanged, and their flag is not flipped.
            if ((attributes != null) && (it.id == dynamic.id)) {
                if (type == "sale") {
                    copy.attributes = attributes.copy(sale = attributes.sale?.copy(isErrorOrEmpty = true))
                } else if (type == "let") {
                    copy.attributes = attributes.copy(let = attributes.let?.copy(isErrorOrEmpty = true))
                }
                copy.isMaintainListUiUpdated = !copy.isMaintainListUiUpdated
            }

            return@map copy
        }?.toMutableList()
        setDynamicList(updatedList)
    }

    /**
     * Works on the JSON text of the whole response. Every "{key}" from meta is replaced,
     * case-sensitively, with its value's toString, and the text is parsed back into a new response
     * object.
     */
    private fun replaceMetaPlaceholders(pageResponse: PropertyLandingPageResponse): PropertyLandingPageResponse {
        fun mapToMeta() = pageResponse.meta

        var jsonData = Gson().toJson(pageResponse)


        /**
         * - Replacing all `keys` from [Meta] with their
         *   corresponding [values]
         * */
        if (mapToMeta() != null) {
            mapToMeta()?.forEach {

                // Example: a meta entry with key "count" and value 5 turns every "{count}"
                // anywhere in the response's text into "5".
                jsonData = jsonData.replace("{${it.key}}", it.value.toString(), false)

            }
        }

        // The result is a new instance, not the object passed in.
        return Gson().fromJson(jsonData, PropertyLandingPageResponse::class.java)
    }

    /**
     * The label is checked for "Rent" before "Sale", ignoring case, so a label containing both
     * maps to PROPERTY_RENT. Any other label maps to PROPERTY_DIRECTORY, and a missing tab or
     * label gives null.
     */
    fun getPropertyType(): EventLabel? {
        return selectedTab?.label?.let { selectedTab ->
            if (selectedTab.contains("Rent", true)) {
                EventLabel.PROPERTY_RENT
            } else if (selectedTab.contains("Sale", true)) {
                EventLabel.PROPERTY_SELL
            } else EventLabel.PROPERTY_DIRECTORY
        }
    }

    fun loadListForType(
        url: String,
        listType: PropertyItemViewType,
        data: PropertyLandingDynamic,
        type: String?
    ) {
        // type picks the sale or let part and is passed on unchanged; view types not listed do
        // nothing.
        when (listType) {
            PropertyItemViewType.TYPE_POPULAR_PROPERTY -> loadPopularApartments(url, data, type)
            PropertyItemViewType.TYPE_COMMON_AD_LIST, PropertyItemViewType.TYPE_FEATURED_ADS_LIST -> loadListAds(
                url,
                data,
                type
            )
            PropertyItemViewType.TYPE_GRID, PropertyItemViewType.TYPE_EXPANDABLE_GRID -> loadGridMetadata(
                url,
                data,
                type
            )
            else -> Unit
        }
    }


    fun loadLandingPage() {
        // Loading(true) is posted before the request is built.
        postResult(PropertyLandingActionState.Loading(true))

        // All three maps run on the io scheduler, since observeOn comes only after them.
        val disposable = khalRepository.getPropertyLandingPage()
            .subscribeOn(Schedulers.io())
            /**
             * Replacing `Meta.Keys` found in the API response with their corresponding values
             */
            .map {
                return@map replaceMetaPlaceholders(it)
            }


            /**
             * Dynamically adding `All Property Types` option to the property_type filter component
             */
            .map {
                return@map addAllPropertyTypeOption(it)
            }


            /**
             * Resetting the `isMaintainListUiUpdated` flag of every `dynamic` component
             * */
            .map {
                // Each section starts with the flag false, so a loader's first flip sets it to
                // true.
                it.dynamic?.forEach { dynamic ->
                    dynamic.isMaintainListUiUpdated = false
                }

                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())

        val subscription = disposable.subscribe({
            // The response and section list are stored before SuccessResponse is posted, so an
            // observer of that state can already read them. A null dynamic list leaves the
            // previous sections in place.
            setPageResponse(it)
            setDynamicList(it.dynamic)
            postResult(PropertyLandingActionState.SuccessResponse(it))
        }, {
            Logger.handleError(it)
            // Only the error message goes into the error state; the stored response and sections
            // stay as they were.
            postResult(PropertyLandingActionState.ErrorViewData(it.message))
        })

        addDisposable(subscription)
    }

    fun getTitle(): String {
        return title
    }

    fun getCategoryId(): String {
        return categoryId
    }

    fun getSelectedTab(): PropertyLandingTab? {
        return selectedTab
    }

    /**
     * Throws while no response is stored; callers can check hasPageResponse first.
     */
    fun getPageResponse(): PropertyLandingPageResponse {
        return propertyLandingResponse
            ?: throw UninitializedPropertyAccessException("lateinit property propertyLandingResponse has not been initialized")
    }

    fun hasPageResponse(): Boolean {
        return propertyLandingResponse != null
    }

    fun isInitialized(): Boolean {
        return isInitialized
    }

    /**
     * Exposes the lazily created stateLiveData as the base class's liveData.
     */
    override val liveData: MutableLiveData<PropertyLandingActionState>
        get() = stateLiveData

    fun setCategoryId(value: String) {
        categoryId = value
    }

    fun setTitle(value: String) {
        title = value
    }

    fun setInitialized(value: Boolean) {
        isInitialized = value
    }

    fun setPageResponse(value: PropertyLandingPageResponse) {
        propertyLandingResponse = value
    }

    fun setSelectedTab(value: PropertyLandingTab?) {
        selectedTab = value
    }

    private val tabSwitched = MutableLiveData<Boolean>()
    private var searchClicked = false
    private var pageTrackingSkipped = false

    /** Set to true after the user switches the landing tab. */
    fun getTabSwitched(): MutableLiveData<Boolean> = tabSwitched

    fun setSearchClicked(value: Boolean) {
        searchClicked = value
    }

    /** Page interactions are tracked on tab switches unless this is set. */
    fun isPageTrackingSkipped(): Boolean = pageTrackingSkipped
}
