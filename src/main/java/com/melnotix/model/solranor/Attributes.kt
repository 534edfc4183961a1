package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and any unset property stays null. Readers must treat null as unset. value, readOnlyValue and
 * constantParams hold untyped values, so check their runtime type before use. All properties are
 * mutable, so edits change equals and hashCode.
 */
data class Attributes(
    @JsonKey("chain")
    var chain: Chain? = null,
    @JsonKey("display")
    var display: Display? = null,
    @JsonKey("hidden")
    var hidden: Boolean? = null,
    @JsonKey("readonly")
    var readonly: Boolean? = null,
    @JsonKey("readonly_value")
    var readOnlyValue: List<Any?>? = null,
    @JsonKey("validation")
    var validation: List<Validation>? = null,
    @JsonKey("value")
    var value: Any? = null,
    @JsonKey("value_format")
    var valueFormat: ValueFormat? = null,
    @JsonKey("confirmation")
    var confirmation: List<Confirmation>? = null,
    @JsonKey("quick_select")
    var quickSelect: QuickSelect? = null,
    @JsonKey("options")
    var options: Options? = null,
    @JsonKey("search")
    var search: Search? = null,
    @JsonKey("value_options")
    var valueOptions: List<ValueOption>? = null,
    @JsonKey("value_display")
    var valueDisplay: List<ValueDisplay>? = null,
    @JsonKey("behaviour")
    var behaviour: String? = null,
    @JsonKey("max_images")
    var maxImages: Int? = null,
    @JsonKey("upload")
    var upload: Upload? = null,
    @JsonKey("edit")
    var edit: Edit? = null,
    @JsonKey("image_config")
    var imageConfig: ImageConfig? = null,
    @JsonKey("constant_params")
    var constantParams: HashMap<String, Any?>? = null,
    @JsonKey("block_fields")
    var blockFields: List<String>? = null,
    @JsonKey("force_replace")
    var forceReplace: Boolean? = null,
    @JsonKey("observe")
    var observe: List<String>? = null,
    @JsonKey("form_completion")
    var formCompletion: FormCompletion? = null,
    @JsonKey("group_value")
    var groupValue: String? = null,
    @JsonKey("buttons")
    var buttons: List<InsertAdButton>? = null
)
