package com.melnotix.model.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileData
    (
    @field:JsonKey("filename")
    var fileName: String? = null
) : Parcelable
