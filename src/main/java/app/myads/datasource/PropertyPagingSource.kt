/*
 * Loads apartment listings page by page for Paging 3 with RxJava: each load turns its page key
 * into offset and limit query parameters, calls ApartmentApi on the io scheduler, posts the
 * response's meta with the current page index to LiveData, and wraps the attributes as a page. The
 * page field ties these steps together, as loadSingle sets it, the meta update reads it, and
 * createPage increments it to form the next key. Only forward paging is supported because prevKey
 * is always null.
 */
package app.myads.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import api.ApartmentApi
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.landing.apartment.Meta
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

class PropertyPagingSource(
    private val propertySearchApiService: ApartmentApi,
    private val path: String?,
    private val params: Map<String, Any>?,
    private val meta: MutableLiveData<Meta>
) : RxPagingSource<Int, ApartmentAttribute>() {

    // Current page index; advanced each time a full page is received
    private var page: Int = 0

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ApartmentAttribute>> {
        // A null key means the initial load, which starts at page 0.
        val loadingPage = params.key ?: 0
        page = loadingPage
        // Offset is page times load size, so page 2 with loadSize 20 requests offset 40, limit 20.
        val paramsMap = buildParams(loadingPage * params.loadSize, params.loadSize)

        return propertySearchApiService
            .getApartmentProperties(path, paramsMap)
            .subscribeOn(Schedulers.io())
            .map { response ->
                meta.postValue(response.meta?.apply {
                    this.page = this@PropertyPagingSource.page
                })
                createPage(response.attributes, params.loadSize)
            }
            .onErrorReturn(::toErrorResult)
    }

    /**
     * Derives the refresh page from the page closest to the anchor: nextKey 3 gives 2. Since
     * prevKey is always null, a last page with no nextKey yields null and the refresh restarts
     * from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ApartmentAttribute>): Int? {
        val pos = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(pos)
        val key = page?.nextKey
        return when {
            page != null && key != null -> key - 1
            page == null -> null
            else -> page.prevKey?.plus(1)
        }
    }

    /**
     * Caller params are copied first, so offset and limit always override any same-named entries.
     */
    private fun buildParams(offset: Int, limit: Int): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        this.params?.let(map::putAll)
        map["offset"] = offset
        map["limit"] = limit
        return map
    }

    /**
     * An empty list or one shorter than loadSize ends paging with a null nextKey; a full page
     * increments page and uses it as the next key.
     */
    private fun createPage(
        list: List<ApartmentAttribute>?,
        loadSize: Int
    ): LoadResult<Int, ApartmentAttribute> {
        return if (list != null) {
            val nextKey: Int? =
                if (list.isEmpty()) null else if (list.size < loadSize) null else ++page
            LoadResult.Page(list, null, nextKey)
        } else {
            // A null attribute list is reported as a load error instead of an empty page.
            LoadResult.Error(Throwable("list of data is null"))
        }
    }

    /**
     * Converting errors into LoadResult.Error keeps the Single from failing, so Paging shows an
     * error state that can be retried.
     */
    private fun toErrorResult(e: Throwable): LoadResult<Int, ApartmentAttribute> {
        return LoadResult.Error(e)
    }
}
