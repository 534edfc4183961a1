package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

import java.util.HashMap

/**
 * All fields are nullable and default to null, so callers must check each.
 */
data class Attribute(
    @JsonKey("loaded_from_saved_progress") var loadedFromSavedProgress: Boolean? = null,
    @JsonKey("structure") var structure: Structure? = null,
    @JsonKey("templates") var templates: HashMap<String, TemplateData>? = null
)
