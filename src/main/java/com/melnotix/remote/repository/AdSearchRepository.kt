/*
 * Wraps the search API in three ways: a raw search stream, a list of ad ids delivered through
 * LiveData, and a paged list of ads. searchAdIds runs the search on the RxJava IO scheduler and
 * maps each reply to a ListOfAdId on the main thread. It then posts that value to a LiveData made
 * for that call, and any failure posts ListOfAdId(true) instead. The subscription goes into the
 * caller's CompositeDisposable, so disposing it stops further posts. getAdListPaging builds a
 * Pager whose sources all share the given params and meta LiveData, and caches its output in the
 * caller's scope.
 */
package com.melnotix.remote.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import api.SearchApi
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.ad_item.ListAdType
import com.melnotix.model.ad_item.ListOfAdId
import com.melnotix.model.adview.AdListId
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.listing.ListMeta
import com.melnotix.model.listing.ListSearchModel
import app.myads.datasource.ListingPagingSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import util.RemoteUtil

class AdSearchRepository(
    private val eagleSearchApiService: SearchApi,
    private val propertySearchRepository: PropertySearchRepository,
    private val remoteUtil: RemoteUtil
) {

    // Yields null when the response carries no total result count
    private object ListOfAdIdMapper :
        Function1<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>, ListOfAdId?> {
        override fun invoke(
            response: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>
        ): ListOfAdId? {
            // Collects the listId of each item in the order the response gives them.
            val listOfAdIdString = response.data.map { data -> data.attributes.listId }
            // A missing meta or a missing totalResult ends the mapping with null before any ids
            // are built.
            val totalCount = response.meta?.totalResult ?: return null
            // Each id is turned into a string and paired with false, so a reply with 3 items gives
            // 3 AdListId entries.
            return ListOfAdId(
                totalCount,
                listOfAdIdString.map { listId ->
                    AdListId(listId.toString(), false)
                }
            )
        }
    }

    private class ListOfAdIdConsumer(private val liveData: MutableLiveData<ListOfAdId>) :
        Function1<ListOfAdId?, Unit> {
        override fun invoke(id: ListOfAdId?) {
            // setValue must run on the main thread; searchAdIds guarantees this by calling
            // observeOn(mainThread) before this consumer.
            liveData.setValue(id)
        }

    }

    private class SearchErrorConsumer(private val liveData: MutableLiveData<ListOfAdId>) :
        Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            // The throwable is dropped, and observers only see a ListOfAdId built with true.
            liveData.setValue(ListOfAdId(true))
        }
    }

    /**
     * Returns the API's stream untouched, so the caller chooses the schedulers and handles errors.
     */
    fun searchAds(searchParams: Map<String, Any?>) = (eagleSearchApiService.search(searchParams))

    fun searchAdIds(
        compositeDisposable: CompositeDisposable,
        searchParams: Map<String, Any?>
    ): LiveData<ListOfAdId> {
        // A new LiveData is made per call, so each caller observes only its own search.
        val liveData: MutableLiveData<ListOfAdId> = MutableLiveData()
        compositeDisposable.add(
            eagleSearchApiService.search(searchParams)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .map {
                    // When the mapper returns null, the !! throws inside map, and Rx routes that
                    // to SearchErrorConsumer, which posts ListOfAdId(true).
                    ListOfAdIdMapper(it)!!
                }.subscribe(ListOfAdIdConsumer(liveData)::invoke, SearchErrorConsumer(liveData)::invoke)
        )
        return liveData
    }

    fun getAdListPaging(
        searchParams: ListSearchModel,
        meta: LiveData<ListMeta>,
        viewModelScope: CoroutineScope
    ): LiveData<PagingData<ListAdType>> {
        // Pager calls this factory again after every invalidation and needs a new source each
        // time; every source reuses the same searchParams and meta LiveData.
        class AdListPagingFactory :
            Function0<PagingSource<Int, ListAdType>> {
            override fun invoke(): PagingSource<Int, ListAdType> {
                return ListingPagingSource(
                    searchParams,
                    eagleSearchApiService,
                    propertySearchRepository,
                    meta
                )
            }
        }

        // Both the first load and later loads ask for listPageSize items; for example, with 20,
        // the next page is fetched once the view is within 5 items of the loaded end.
        return Pager(
            config = PagingConfig(
                pageSize = searchParams.listPageSize,
                enablePlaceholders = false,
                initialLoadSize = searchParams.listPageSize,
                prefetchDistance = 5
            ),
            pagingSourceFactory = AdListPagingFactory()
        ).liveData.cachedIn(viewModelScope)
    }
}
