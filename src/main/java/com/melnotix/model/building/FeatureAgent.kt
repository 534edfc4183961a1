/*
 * Gson model pairing a nullable title with nullable contents, both defaulting to null.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class FeatureAgent(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("contents")
    var contents: String? = null,


    )
