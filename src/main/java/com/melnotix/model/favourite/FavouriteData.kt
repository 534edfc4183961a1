/*
 * Pairs a nullable meta value with a data payload of any type.
 */
package com.melnotix.model.favourite

data class FavouriteData<out T>(val meta: Meta?, val data: T)
