/*
 * Describes one form field's configuration as read from JSON by Gson. Each property is bound to a
 * snake_case key through its SerializedName annotation. Nested objects such as validation rules,
 * value options, upload and image settings are parsed into their own model types. Every property
 * is nullable, so a key missing from the JSON leaves that property null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. The
 * untyped value, readOnlyValue and constantParams receive Gson's generic forms, such as maps,
 * lists, strings or doubles for numbers, and callers must cast them.
 */
data class Attributes(
    @SerializedName("chain")
    var chain: Chain? = null,
    @SerializedName("display")
    var display: Display? = null,
    @SerializedName("hidden")
    var hidden: Boolean? = null,
    @SerializedName("readonly")
    var readonly: Boolean? = null,
    @SerializedName("readonly_value")
    var readOnlyValue: List<Any?>? = null,
    @SerializedName("validation")
    var validation: List<Validation>? = null,
    @SerializedName("value")
    var value: Any? = null,
    @SerializedName("value_format")
    var valueFormat: ValueFormat? = null,
    @SerializedName("confirmation")
    var confirmation: List<Confirmation>? = null,
    @SerializedName("quick_select")
    var quickSelect: QuickSelect? = null,
    @SerializedName("options")
    var options: Options? = null,
    @SerializedName("search")
    var search: Search? = null,
    @SerializedName("value_options")
    var valueOptions: List<ValueOption>? = null,
    @SerializedName("value_display")
    var valueDisplay: List<ValueDisplay>? = null,
    @SerializedName("behaviour")
    var behaviour: String? = null,
    @SerializedName("max_images")
    var maxImages: Int? = null,
    @SerializedName("upload")
    var upload: Upload? = null,
    @SerializedName("edit")
    var edit: Edit? = null,
    @SerializedName("image_config")
    var imageConfig: ImageConfig? = null,
    @SerializedName("constant_params")
    var constantParams: HashMap<String, Any?>? = null,
    @SerializedName("block_fields")
    var blockFields: List<String>? = null,
    @SerializedName("force_replace")
    var forceReplace: Boolean? = null,
    @SerializedName("observe")
    var observe: List<String>? = null,
    @SerializedName("form_completion")
    var formCompletion: FormCompletion? = null,
    @SerializedName("group_value")
    var groupValue: String? = null,
    @SerializedName("buttons")
    var buttons: List<InsertAdButton>? = null
)
