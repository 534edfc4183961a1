/*
 * Parcelable holder for a filename Gson reads from the "filename" key; null when absent.
 */
package com.melnotix.model.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileData
    (
    @field:SerializedName("filename")
    var fileName: String? = null
) : Parcelable
