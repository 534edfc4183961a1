/*
 * Top-level Gson response that maps the data, links and meta nodes to SolraNorData, Links and
 * GAMeta, each nullable.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class SolraNorViewResponse(
    @SerializedName("data")
    var solraNorData: SolraNorData? = null,
    @SerializedName("links")
    var links: Links? = null,
    @SerializedName("meta")
    var meta: GAMeta? = null,
)
