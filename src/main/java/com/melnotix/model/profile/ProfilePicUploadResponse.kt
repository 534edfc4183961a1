package com.melnotix.model.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so no-argument construction works; files lacks JsonKey.
 */
@Parcelize
data class ProfilePicUploadResponse(
    @field:JsonKey("avatar_url")
    var avatarUrl: String? = null,
    var files: FileData? = null
) : Parcelable
