/*
 * Parcelable, Gson-mapped pair of nullable id and type strings, read from the JSON keys id and
 * type.
 */
package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecureDocumentData (
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("type")
    var type: String? = null
) : Parcelable
