package com.melnotix.model.favourite

import androidx.lifecycle.LiveData
import g4.m1_2

/**
 * Paged list and total count are separate LiveData, so observers may receive updates
 * independently.
 */
data class FavouriteValue<T>(val pagedList: LiveData<m1_2<T>>, val totalFavouriteCount: LiveData<Int>)
