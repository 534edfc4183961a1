/*
 * Bundles observable paged favourites with an observable total favourite count.
 */
package com.melnotix.model.favourite

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class FavouriteValue<T : Any>(val pagedList: LiveData<PagedList<T>>, val totalFavouriteCount: LiveData<Int>)
