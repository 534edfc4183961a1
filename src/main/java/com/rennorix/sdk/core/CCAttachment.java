/*
 * Base attachment holding a type string, which Gson maps to the JSON key "type"; the setter
 * returns this for chaining.
 */
package com.rennorix.sdk.core;

import com.google.gson.annotations.SerializedName;

public class CCAttachment {

    @SerializedName("type")
    private  String type;

    public String getType() {
        return type;
    }

    public CCAttachment setType(String type) {
        this.type = type;
        return this;
    }
}
