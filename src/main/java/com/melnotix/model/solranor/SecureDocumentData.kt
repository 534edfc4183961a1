package com.melnotix.model.solranor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; id and type may be null.
 */
@Parcelize
data class SecureDocumentData (
    @JsonKey("id")
    var id: String? = null,

    @JsonKey("type")
    var type: String? = null
) : Parcelable
