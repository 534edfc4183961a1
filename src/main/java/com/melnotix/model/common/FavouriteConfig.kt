/*
 * Favourite limit read from the "max_favourite" key, kept as a string.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class FavouriteConfig(
    @SerializedName("max_favourite")
    var maxFavourite: String
)
