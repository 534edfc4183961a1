/*
 * Dialog text and a button action URL mapped from snake_case JSON keys; all four fields are
 * non-null strings.
 */
package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName

class ProNiagaDialog(
    @SerializedName("description")
    val description: String,
    @SerializedName("btn_action_text")
    val buttonActionText: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("btn_action_url")
    val buttonActionUrl: String
) {
    /**
     * Every field defaults to an empty string.
     */
    constructor() : this(
        description = "",
        buttonActionText = "",
        title = "",
        buttonActionUrl = ""
    )
}
