/*
 * Generic record of id, type and status code, whose optional attributes and relationships share
 * the same T.
 */
package com.melnotix.model.savedsearch

data class SavedSearchData<out T> (val id : String,
                            val type : String,
                            val status : Int = 0,
                            val attributes : T?,
                            val relationships : Relationships<T>?) {

    /**
     * Leaves both attributes and relationships null.
     */
    constructor(id: String,
                type: String,
                status: Int) : this(id = id, type = type, status = status, attributes = null, relationships = null)
}
