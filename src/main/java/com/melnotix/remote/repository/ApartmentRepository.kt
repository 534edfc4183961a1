/*
 * Builds a paged stream of apartment attributes. Each time the Pager needs a source, it creates a
 * new PropertyPagingSource with the same url, request and meta LiveData.
 */
package com.melnotix.remote.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.ApartmentApi
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.landing.apartment.Meta
import app.myads.datasource.PropertyPagingSource
import kotlinx.coroutines.flow.Flow

class ApartmentRepository(private val propertySearchApiService: ApartmentApi) {

    fun getApartments(
        url: String?,
        limit: Int?,
        meta: MutableLiveData<Meta>,
        request: Map<String, Any>?
    ): Flow<PagingData<ApartmentAttribute>> {
        // A null limit means 20 items per load, and a limit of 10 means 10 for both the first load
        // and later ones. The flow is not cached here, so each collector starts its own loading.
        return Pager(
            config = PagingConfig(
                pageSize = limit ?: 20,
                enablePlaceholders = false,
                initialLoadSize = limit ?: 20,
                prefetchDistance = 5
            ),
            pagingSourceFactory = {
                PropertyPagingSource(
                    propertySearchApiService,
                    url,
                    request,
                    meta
                )
            }
        ).flow
    }
}
