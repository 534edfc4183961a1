/*
 * Holds a Gson-mapped payload: a saved-progress flag, a structure, and templates keyed by string.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Every property defaults to null, so JSON keys missing from a response stay null.
 */
data class Attribute(
    @SerializedName("loaded_from_saved_progress") var loadedFromSavedProgress: Boolean? = null,
    @SerializedName("structure") var structure: Structure? = null,
    @SerializedName("templates") var templates: HashMap<String, TemplateData>? = null
)
