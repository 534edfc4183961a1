/*
 * Backs the ad listing and search screen, keeping the search state in the shared SearchQuery
 * object and turning it into a paged ad feed. bindListingAds builds a ListSearchModel from that
 * state and posts it to searchModel, which re-runs the repository's paging query that adList
 * exposes. The filter helpers read the category and location streams fetched at construction and
 * write the results back into SearchQuery and remoteUtil. The survey calls report through
 * surveyIncludedList, surveyPosition and surveyError. All Rx subscriptions are added to
 * compositeDisposable and released in onCleared.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnotix.auth.AuthActivity
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.ad_item.ListAdType
import com.melnotix.model.ad_item.ListOfAdId
import com.melnotix.model.category.Categories
import com.melnotix.model.category.Category
import com.melnotix.model.dfp.DfpConfig
import com.melnotix.model.filter.OneClickBanner
import com.melnotix.model.listing.ListMeta
import com.melnotix.model.listing.ListSearchModel
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.location.LocationAttributes
import com.melnotix.model.survey.SurveyAnswerData
import com.melnotix.model.survey.SurveyAnswerRequest
import com.melnotix.model.survey.SurveyIncluded
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.AdViewActivity
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import com.melnotix.my.dash.ui.landing.PropertyLandingActivity
import com.melnotix.remote.interceptors.exception.RemoteException
import com.melnotix.remote.repository.AdSearchRepository
import com.melnotix.remote.repository.CategoryRepository
import com.melnotix.remote.repository.LocationRepository
import com.melnotix.remote.repository.NuAuthRepository
import com.melnotix.remote.repository.SurveyRepository
import util.RemoteUtil
import app.search.filter.CategoryFilterHelper
import app.search.filter.LocationFilterHelper
import app.analytics.PageName2
import app.analytics.PageTrackingState
import app.analytics.EventLabel
import errors.ErrorType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import java.util.ArrayList

/**
 * Gets its repositories and RemoteUtil through the constructor. The category and location
 * repositories are used only to build the two streams held below.
 */
class ListSearchViewModel(
    private val listSearchRepository: AdSearchRepository,
    categoryRepository: CategoryRepository,
    locationRepository: LocationRepository,
    private val surveyRepository: SurveyRepository,
    private val nuAuthRepository: NuAuthRepository,
    private val remoteUtil: RemoteUtil,
    application: Application
) : AndroidViewModel(application) {

    private val context: Application = getApplication()

    /**
     * Every subscription started in this class is added here, so clearing it in onCleared stops
     * any work still running when the screen's ViewModel is discarded.
     */
    private val compositeDisposable = CompositeDisposable()
    private val requestDisposables = CompositeDisposable()

    /**
     * Each value posted here becomes a new paging query through adListSource, so it acts as the
     * trigger for reloading the list.
     */
    val searchModel: MediatorLiveData<ListSearchModel> = MediatorLiveData()
    val listMeta: MutableLiveData<ListMeta> = MutableLiveData()
    val surveyPosition: MutableLiveData<Int> = MutableLiveData()
    val surveyError: MutableLiveData<Pair<Throwable, Int>> = MutableLiveData()

    var isMoreAvailable: Boolean = false
    var isSearching: Boolean = false
    var isPaginating: Boolean = false
    var lastQuery: String? = null

    private val adListSource: LiveData<LiveData<PagingData<ListAdType>>>
    val adList: LiveData<PagingData<ListAdType>>

    /**
     * Both streams are requested once, when the ViewModel is built. Every later call subscribes to
     * the same Observable, and a null from the repository turns the matching helpers below into
     * no-ops.
     */
    private val cachedCategories: Observable<Categories>? = categoryRepository.getCategories()
    private val locationAttributes: Observable<LocationAttributes>? = locationRepository.getLocation()

    /**
     * Filled by getSurveyFormData, sorted by each entry's order, and reset to empty when that
     * request fails.
     */
    var surveyIncludedList: List<SurveyIncluded?>? = arrayListOf()

    init {
        // Each new ListSearchModel is mapped to the LiveData that the repository returns for that
        // search. That LiveData uses the shared listMeta and is scoped to viewModelScope, so
        // paging stops when the ViewModel is cleared.
        adListSource = searchModel.map {
            listSearchRepository.getAdListPaging(it, listMeta, viewModelScope)
        }

        // switchMap makes observers of adList follow only the most recent search's paging stream
        // and drop the previous one.
        adList = adListSource.switchMap { it }
    }

    /**
     * Reports the category path for selectedCategory through the callback, from the helper's
     * starting point down to that category. The callback is skipped when cachedCategories is null
     * and gets an empty list when the stream fails.
     */
    fun loadCategoryList(selectedCategory: Category, onCompleteCallback: (List<Category>) -> Unit) {
        cachedCategories
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.map { categories ->
                val categoryList: ArrayList<Category> = ArrayList()
                categoryList.addAll(
                    CategoryFilterHelper.getPathToCategory(
                        categories.values,
                        selectedCategory,
                        0
                    )
                )
                // When the helper finds no path, for example because the category is not in the
                // cached tree, the list holds just the selected category, so callers still get one
                // entry.
                if (categoryList.isEmpty()) {
                    categoryList.add(selectedCategory)
                }
                categoryList
            }
            ?.subscribe(
                {
                    onCompleteCallback(it)
                },
                {
                    onCompleteCallback(ArrayList())
                }
            )?.addTo(compositeDisposable)
    }

    /**
     * Mutates the caller's map, adding a "fields" entry of "list_id" before the request is sent,
     * so the same map keeps that key afterwards.
     */
    fun fetchListIds(searchParams: HashMap<String, Any>): LiveData<ListOfAdId> {
        searchParams["fields"] = "list_id"
        return listSearchRepository.searchAdIds(compositeDisposable, searchParams)
    }

    /**
     * Matches on fully qualified class names. Any screen other than the two home pages, including
     * an empty name, maps to the ad list page.
     */
    fun mapScreenToSource(screenName: String): String = when (screenName) {
        NewHomePageActivity::class.java.name -> PageName2.HOMEPAGE.value
        PropertyLandingActivity::class.java.name -> PageName2.PROPERTY_HOMEPAGE.value
        else -> PageName2.AD_LIST.value
    }

    fun getSelectedCategoryOrDefault(): Category {
        // Throws a NullPointerException if neither a selected nor a default category is set in
        // SearchQuery.
        return SearchQuery.selectedCategory ?: SearchQuery.defaultSelectedCategory!!
    }

    /**
     * Restores the default category and the search location into SearchQuery, then calls the
     * callback when the combined stream completes. If either source stream is null, nothing runs
     * and the callback is never called.
     */
    fun restoreSelectedFilters(onCompleteCallback: () -> Unit) {
        try {
            if (cachedCategories != null && locationAttributes != null) {
                val cacheCategory = cachedCategories.map {
                    CategoryFilterHelper.getDefaultCategory(it.values)
                }.onErrorResumeNext {
                    CrashReporter.logMessage("Category :${it.message}")
                    CrashReporter.recordThrowable(it)
                    Observable.empty()
                }

                val locations = locationAttributes.map {
                    LocationFilterHelper.applySearchLocation(context, it)
                }.onErrorResumeNext {
                    CrashReporter.logMessage("Location :${it.message}")
                    CrashReporter.recordThrowable(it)
                    Observable.empty()
                }

                // Emits a pair only after both sources have produced a value, and again each time
                // either of them emits later.
                Observables.combineLatest(cacheCategory, locations)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            if (it.first != null) {
                                it.first?.let {
                                    SearchQuery.selectedCategory = it
                                }
                                    ?: run {
                                        SearchQuery.selectedCategory = SearchQuery.defaultSelectedCategory
                                    }
                            }

                            if (it.second != null) {
                                // The location is stored in SearchQuery first, and then whatever
                                // SearchQuery returns is saved in remoteUtil under "LOCATION".
                                SearchQuery.setSelectedLocation(it.second)
                                SearchQuery.getSelectedLocation()?.let { locationAttr ->
                                    remoteUtil.put("LOCATION", locationAttr)
                                }
                            }
                        },
                        { throwable ->
                            CrashReporter.logMessage("Combined :${throwable.message}")
                            CrashReporter.recordThrowable(throwable)
                        },
                        {
                            onCompleteCallback()
                        }
                    ).addTo(compositeDisposable)
            }
        } catch (e: CompositeException) {
            onCompleteCallback()
        } catch (e: IllegalArgumentException) {
            onCompleteCallback()
        }
    }

    /**
     * Does the location half of restoreSelectedFilters without touching the category. The callback
     * runs on completion, which includes the case where the location stream failed and was
     * replaced with an empty one.
     */
    fun saveSelectedLocation(onCompleteCallback: () -> Unit) {
        try {
            if (cachedCategories != null && locationAttributes != null) {
                locationAttributes.map {
                    LocationFilterHelper.applySearchLocation(context, it)
                }.onErrorResumeNext {
                    CrashReporter.logMessage("Location :${it.message}")
                    CrashReporter.recordThrowable(it)
                    Observable.empty()
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            if (it != null) {
                                SearchQuery.setSelectedLocation(it)
                                SearchQuery.getSelectedLocation()?.let { locationAttr ->
                                    remoteUtil.put("LOCATION", locationAttr)
                                }
                            }
                        },
                        { throwable ->
                            CrashReporter.logMessage("Combined :${throwable.message}")
                            CrashReporter.recordThrowable(throwable)
                        },
                        {
                            onCompleteCallback()
                        }
                    ).addTo(compositeDisposable)
            }
        } catch (e: CompositeException) {
            onCompleteCallback()
        } catch (e: IllegalArgumentException) {
            onCompleteCallback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposables.clear()
        compositeDisposable.clear()
    }

    fun getSurveyFormData(surveyId: Int) {
        surveyRepository.getSurveyForm(surveyId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // With sortedBy, entries whose order is null, or whose attributes are null,
                    // sort before all numbered entries.
                    surveyIncludedList = it.surveyIncludedList?.sortedBy { surveyIncluded ->
                        surveyIncluded?.surveyAttributes?.order
                    }?.toMutableList()
                },
                {
                    if (it != null) {
                        surveyIncludedList = arrayListOf()
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * For example, 0 gives ALL and 1 gives PRIVATE. Any other value, such as 2 or -1, gives
     * COMPANY.
     */
    fun getSellerTypeValue(type: Int): String = when (type) {
        0 -> EventLabel.ALL.value
        1 -> EventLabel.PRIVATE.value
        else -> EventLabel.COMPANY.value
    }

    fun getAuthUserToken(): String {
        // Returns an empty string when the repository has no user id.
        return nuAuthRepository.getUserId() ?: ""
    }

    /**
     * Records the deeplink interaction type first, so it is set before AdViewActivity starts. The
     * activity is then launched with the current search and this page's position in the results.
     */
    fun openAdView(
        context: Context, from: Int, listOfListId: ArrayList<String>,
        position: Int, grandTotal: Int, featureAd: Boolean
    ) {
        PageTrackingState.obtainInstance().setDeeplinkInfo(
            pageType = PageName2.AD_LIST,
            interaction = when (featureAd) {
                true -> EventLabel.ADVIEW_FEATURE_INTERACTION
                false -> EventLabel.ADVIEW_INTERACTION
            }
        )

        // A copy of the shared search parameters, so overriding "from" and "limit" does not change
        // SearchQuery. For example, from = 20 asks the ad view to fetch 10 results starting at
        // offset 20.
        val params = HashMap<String, Any?>()
        params.putAll(SearchQuery.searchParams)
        params["from"] = from
        params["limit"] = 10

        val intent = Intent(context, AdViewActivity::class.java)
        intent.putExtra("search_param", params)
        intent.putExtra("grand_total", grandTotal)
        intent.putExtra("list_item_position", position)
        intent.putStringArrayListExtra("all_list_id", listOfListId)
        intent.putExtra("feature_ad_flag", featureAd)
        context.startActivity(intent)
    }

    fun openAuthScreen(context: Context) {
        val intent = Intent(context, AuthActivity::class.java)
        intent.putExtra("from", "back_to_previous_activity")
        context.startActivity(intent)
    }

    /**
     * The order matters here: the search is reset and its location parameters are set before the
     * URI is converted, and the resulting location is saved only after the conversion.
     */
    fun queryFromDeepLink(uri: Uri?, source: String) {
        val municipalityAll =
            context.getString(R.string.ads_search_municipality_all)
        SearchQuery.clearSearchParam()
        SearchQuery.setLocationParams()
        var category: Category? = null
        try {
            val localSavedCategory = SharedPreferencesUtils.getStringFromAppPrefs(
                remoteUtil.getContext(),
                "SAVED_CATEGORY"
            )
            // A missing or empty saved value gives a null category, which is passed on to
            // convertUrlToParams.
            category = if (localSavedCategory.isNullOrEmpty()) null else Gson()
                .fromJson(localSavedCategory, object : TypeToken<Category>() {}.type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        SearchQuery.convertUrlToParams(uri, source, municipalityAll, category)
        persistSelectedLocation()
    }

    /**
     * Also resets the selected category to the default, which may be null.
     */
    fun clearSearchParams() {
        SearchQuery.searchParams.clear()
        SearchQuery.selectedCategory = SearchQuery.defaultSelectedCategory
    }

    fun persistSelectedLocation() {
        SearchQuery.getSelectedLocation()?.let {
            remoteUtil.put("LOCATION", it)
        }
    }

    /**
     * Chooses the native and rectangle ad units for the current category, then posts a new
     * ListSearchModel, which reloads the paged list.
     */
    fun bindListingAds(
        from: Int,
        config: DfpConfig?,
        position: Int,
        oneClickBanner: OneClickBanner?
    ) {
        var listingNativeAdUnitId = "/0000000000/example_android-categoryId/listing-native"
        var listingNativeEnable = false
        var listingMidRectangularAdUnitId = "/0000000000/example_android-categoryId/listing-rectangle"
        var listingMidRectangularEnable = false
        var nativeCache = false
        var rectangularCache = false

        if (config != null) {
            // With no selected category, the enable lists are checked for "all", but the
            // "categoryId" placeholder below is replaced with "0".
            val id = SearchQuery.selectedCategory?.id ?: "all"
            // For example, if the selected id is "5", it appears in
            // listingNativeDFP.enableCategory and the unit id is not blank, then that unit id is
            // used and native ads are turned on. Otherwise the built-in unit id is kept with the
            // ad disabled.
            if (config.listingNativeDFP.enableCategory.contains(id) && !config.listingNativeDFP.adUnitId.isBlank()) {
                listingNativeAdUnitId = config.listingNativeDFP.adUnitId
                listingNativeEnable = true
            }

            if (config.listingMidRectangularDFP.enableCategory.contains(id) && !config.listingMidRectangularDFP.adUnitId.isBlank()) {
                listingMidRectangularAdUnitId = config.listingMidRectangularDFP.adUnitId
                listingMidRectangularEnable = true
            }
            // The cache flags are copied from the config even when the matching ad type stays
            // disabled.
            nativeCache = config.listingNativeDFP.cacheEnable
            rectangularCache = config.listingMidRectangularDFP.cacheEnable
        }
        listingNativeAdUnitId =
            listingNativeAdUnitId.replace("categoryId", SearchQuery.selectedCategory?.id ?: "0")
        listingMidRectangularAdUnitId = listingMidRectangularAdUnitId.replace(
            "categoryId",
            SearchQuery.selectedCategory?.id ?: "0"
        )

        // Save the selected category in locally
        SearchQuery.selectedCategory?.run {
            remoteUtil.put("SAVED_CATEGORY", this)
        }

        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, only the last one reaches searchModel and starts a query.
        searchModel.postValue(
            ListSearchModel(
                SearchQuery.searchParams as Map<String, Any>,
                listingNativeAdUnitId,
                listingNativeEnable,
                listingMidRectangularAdUnitId,
                listingMidRectangularEnable,
                from,
                position,
                nativeCache,
                rectangularCache,
                oneClickBanner
            )
        )
    }

    /**
     * Posts the position to surveyPosition on success, and otherwise a pair of the error and the
     * position to surveyError. With no network, nothing is sent and a NO_INTERNET error is posted
     * straight away.
     */
    fun submitSurvey(it: MutableList<SurveyAnswerData>, position: Int) {
        if (remoteUtil.isNetworkAvailable()) {
            surveyRepository.submitSurveyAnswer(SurveyAnswerRequest(it))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        surveyPosition.postValue(position)
                    },
                    {
                        if (it != null) {
                            // Any error that parseErrorMessages can read is reported as a
                            // RemoteException with the "survey_already_submitted" message instead
                            // of the raw throwable.
                            if (AppHelpers.parseErrorMessages(it).isNotEmpty()) {
                                surveyError.postValue(
                                    Pair(
                                        RemoteException("survey_already_submitted"),
                                        position
                                    )
                                )
                            } else {
                                surveyError.postValue(Pair(it, position))
                            }
                        }
                    }
                ).addTo(compositeDisposable)
        } else {
            surveyError.postValue(Pair(RemoteException(ErrorType.NO_INTERNET.msg), position))
        }
    }

}
