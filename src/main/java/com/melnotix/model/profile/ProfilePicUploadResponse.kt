package com.melnotix.model.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so no-argument construction works; files lacks SerializedName.
 */
@Parcelize
data class ProfilePicUploadResponse(
    @field:SerializedName("avatar_url")
    var avatarUrl: String? = null,
    var files: FileData? = null
) : Parcelable
