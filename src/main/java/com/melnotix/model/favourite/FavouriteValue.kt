package com.melnotix.model.favourite

import androidx.lifecycle.LiveData
import androidx.paging.PagedList as m1_2

/**
 * Paged list and total count are separate LiveData, so observers may receive updates
 * independently.
 */
data class FavouriteValue<T : Any>(val pagedList: LiveData<m1_2<T>>, val totalFavouriteCount: LiveData<Int>)
