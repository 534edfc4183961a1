package app.myads.datasource

import androidx.lifecycle.f0_2
import api.ApartmentApi
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.landing.apartment.Meta
import g4.w1_2
import g4.y1_2
import h4.a_2
import io.reactivex.rxjava3.core.Single

class PropertyPagingSource(
    private val propertySearchApiService: ApartmentApi,
    private val path: String?,
    private val params: Map<String, Any>?,
    private val meta: f0_2<Meta>
) : a_2<Int, ApartmentAttribute>() {

    // Current page index; advanced each time a full page is received
    private var page: Int = 0

    override fun i(params: w1_2.a_2<Int>): Single<w1_2.b_2<Int, ApartmentAttribute>> {
        // A null key means the first page, page 0. For example, page 2 with a load size of 20
        // requests offset 40 and limit 20.
        val loadingPage = params.a() ?: 0
        page = loadingPage
        val paramsMap = buildParams(loadingPage * params.b(), params.b())

        return propertySearchApiService
            .getApartmentProperties(path, paramsMap)
            .subscribeOn(qp.a_2.b())
            .map { response ->
                meta.m(response.meta?.apply {
                    // Stamps the response meta with the current page index before it is published.
                    this.page = this@PropertyPagingSource.page
                })
                createPage(response.attributes, params.b())
            }
            .onErrorReturn(::toErrorResult)
    }

    override fun d(state: y1_2<Int, ApartmentAttribute>): Int? {
        // Returns null when there is no anchor position or no page at it.
        val pos = state.d() ?: return null
        val page = state.c(pos)
        val key = page?.f()
        return when {
            page != null && key != null -> key + 1
            page == null -> null
            else -> page.e()?.minus(1)
        }
    }

    private fun buildParams(offset: Int, limit: Int): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        this.params?.let(map::putAll)
        // These are written after the caller's params, so they override any entries with the same
        // names.
        map["offset"] = offset
        map["limit"] = limit
        return map
    }

    private fun createPage(
        list: List<ApartmentAttribute>?,
        loadSize: Int
    ): w1_2.b_2<Int, ApartmentAttribute> {
        return if (list != null) {
            val nextKey: Int? =
                if (list.isEmpty()) null else if (list.size < loadSize) null else ++page
            w1_2.b_2.c_2(list, null, nextKey)
        } else {
            // A null list is reported as a load error, not as an empty page.
            w1_2.b_2.a_2(Throwable("list of data is null"))
        }
    }

    private fun toErrorResult(e: Throwable): w1_2.b_2<Int, ApartmentAttribute> {
        return w1_2.b_2.a_2(e)
    }
}
