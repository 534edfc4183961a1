package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName as c_2

class ProNiagaDialog(
    @c_2("description")
    val description: String,
    @c_2("btn_action_text")
    val buttonActionText: String,
    @c_2("title")
    val title: String,
    @c_2("btn_action_url")
    val buttonActionUrl: String
) {
    /**
     * Every field defaults to an empty string, the button URL included, never null.
     */
    constructor() : this(
        description = "",
        buttonActionText = "",
        title = "",
        buttonActionUrl = ""
    )
}
