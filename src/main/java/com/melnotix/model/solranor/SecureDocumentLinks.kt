/*
 * Parcelable wrapper around one nullable url string, mapped by Gson from the JSON key url.
 */
package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecureDocumentLinks(
    @SerializedName("url")
    var url: String? = null,
):Parcelable
